/*
 * Reworks particle handling on the client so that it follows quantum regions. Creation records the
 * effect parameters for each particle class in particleClassNameMap. Rendering reads that map to
 * describe particles outside rewinding regions in packets for the express packet client, and draws
 * each particle with its region's tick delta. The particle tick and the manager tick are cancelled
 * and redone, so particles and emitters advance only where QuantumEncapsulator.shouldTickClient
 * allows it for ExampleMod.currentRenderK. New particles are filed into per-render-type queues at
 * the end of the manager tick.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.google.common.collect.EvictingQueue;
import com.google.common.collect.Lists;
import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.ExampleModClient;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;
import com.raldelio.quantumencapsulation.QuantumRegionClient;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1059;
import net.minecraft.class_1060;
import net.minecraft.class_128;
import net.minecraft.class_129;
import net.minecraft.class_148;
import net.minecraft.class_2378;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_317;
import net.minecraft.class_3999;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5878;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_733;
import net.minecraft.class_757;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_702.class)
public abstract class ParticleManagerMixin {
    /**
     * The hook is not cancellable, so the original method still runs afterwards. The hook builds
     * its own particle from the same factory, looked up by the raw registry id of the parameters'
     * type, and uses it only for its class name.
     */
    @Inject(at = @At("HEAD"), method = "createParticle")
    private <T extends class_2394> void onCreateParticle(T parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ, CallbackInfoReturnable<class_703> info) {      
        class_707<T> particleFactory = (class_707<T>)this.field_3835.get(class_2378.field_11141.method_10206(parameters.method_10295()));
        if (particleFactory != null) {
            class_703 particle = particleFactory.method_3090(parameters, this.field_3834, x, y, z, velocityX, velocityY, velocityZ);
            // A null factory or a null particle records nothing; for each class name, the latest
            // creation's parameters replace earlier ones.
            if (particle != null) {
                // Remember the effect parameters per particle class so they can be sent later
                particleClassNameMap.put(particle.getClass().getName(), parameters);
            }
        }
    }

    /**
     * Enables the lightmap and depth test and multiplies the model-view stack by the given
     * matrices, then draws the queued particles of each render type in the order of field_17820.
     */
    @Inject(at = @At("HEAD"), method = "renderParticles", cancellable = true)
    private void onRenderParticles(class_4587 matrices, class_4597.class_4598 immediate, class_765 lightmapTextureManager, class_4184 camera, float partialTicks, CallbackInfo info) {
        lightmapTextureManager.method_3316();
        
        RenderSystem.enableDepthTest();
        class_4587 matrixStack = RenderSystem.getModelViewStack();
        matrixStack.method_22903();
        matrixStack.method_34425(matrices.method_23760().method_23761());
        RenderSystem.applyModelViewMatrix();

        // Render types with no queue in field_3830 are skipped; each present type gets
        // method_18130 before its particles and method_18131 after them.
        for (class_3999 iParticleRenderType : field_17820) {
            Iterable<class_703> iterable = this.field_3830.get(iParticleRenderType);
            if (iterable != null) {
                RenderSystem.setShader(class_757::method_34546);
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                class_289 tessellator = class_289.method_1348();
                class_287 bufferBuilder = tessellator.method_1349();
                iParticleRenderType.method_18130(bufferBuilder, this.field_3831);
                Iterator<class_703> iterator = iterable.iterator();

                while (iterator.hasNext()) {
                    class_703 particle = iterator.next();
                    
                    // The position is captured here, while the velocity written in the callback is
                    // read only when that callback runs.
                    class_243 particlePos = new class_243(((IParticle)particle).getX(), ((IParticle)particle).getY(), ((IParticle)particle).getZ());
                    QuantumRegion region = QuantumEncapsulator.getQuantumRegionOfClient(particlePos);
                    class_317 renderTickCounter = region == null ? null : ((QuantumRegionClient)region).renderTickCounter;

                    // Outside of rewinding regions the particle is reported over the express packet client
                    if(region == null || !region.isRewind) 
                        ExampleModClient.queryGlobalTime().thenAccept(times -> {
                            class_2540 packet = PacketByteBufs.create();
                            packet.method_10814("particles");
                            packet.writeLong(times[0] - times[1]);
                            packet.method_10814(field_3834.method_27983().method_29177().toString());
                            packet.writeDouble(particlePos.field_1352);
                            packet.writeDouble(particlePos.field_1351);
                            packet.writeDouble(particlePos.field_1350);

                            class_2394 particleEffect = particleClassNameMap.get(particle.getClass().getName());
                            // If the class has no recorded parameters, or there is no express
                            // client, the packet is built but not sent.
                            if(particleEffect != null) {
                                packet.writeInt(class_2378.field_11141.method_10206(particleEffect.method_10295()));

                                class_243 velocity = new class_243(((IParticle)particle).getVelocityX(), ((IParticle)particle).getVelocityY(), ((IParticle)particle).getVelocityZ());
                            
                                packet.method_10814(field_3834.method_27983().method_29177().toString());
                                packet.writeDouble(particlePos.field_1352);
                                packet.writeDouble(particlePos.field_1351);
                                packet.writeDouble(particlePos.field_1350);
                                packet.writeDouble(velocity.field_1352);
                                packet.writeDouble(velocity.field_1351);
                                packet.writeDouble(velocity.field_1350);
                                packet.writeInt(class_2378.field_11141.method_10206(particleEffect.method_10295()));
                                particleEffect.method_10294(packet);

                                if(ExampleModClient.expressPacketClient != null) {
                                    ExampleModClient.expressPacketClient.send(packet);
                                }
                            }
                        });
                    // partialTicks is only a starting value: the region's field_1970 replaces it,
                    // and outside a region ExampleMod.baseTickDelta does.
                    float tickDelta = partialTicks;
                    
                    if(renderTickCounter != null)
                        tickDelta = renderTickCounter.field_1970;
                    else
                        tickDelta = ExampleMod.baseTickDelta;

                    try {
                        particle.method_3074(bufferBuilder, camera, tickDelta);
                    }
                    catch (Throwable throwable) {
                        class_128 crashReport = class_128.method_560(throwable, "Rendering Particle");
                        class_129 crashReportSection = crashReport.method_562("Particle being rendered");
                        Objects.requireNonNull(particle);
                        crashReportSection.method_577("Particle", particle::toString);
                        Objects.requireNonNull(iParticleRenderType);
                        crashReportSection.method_577("Particle Type", iParticleRenderType::toString);
                        throw new class_148(crashReport);
                    }
                }
                iParticleRenderType.method_18131(tessellator);
            }
        }
        // Pops the matrix pushed at the start and reapplies it; without this, the particle
        // transform would stay on the model-view stack for later drawing.
        matrixStack.method_22909();
        RenderSystem.applyModelViewMatrix();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        lightmapTextureManager.method_3315();
    }

    /**
     * Always cancels, so this replaces the original loop. A particle whose position is not ticking
     * is neither ticked nor removed; it stays in the collection as it is.
     */
    @Inject(at = @At("HEAD"), method = "tickParticles", cancellable = true)
    private void onTickParticles(Collection<class_703> particles, CallbackInfo info) {
        if (!particles.isEmpty()) {
            Iterator<class_703> iterator = particles.iterator();
            while (iterator.hasNext()) {
                class_703 particle = iterator.next();
                class_243 particlePos = new class_243(((IParticle)particle).getX(), ((IParticle)particle).getY(), ((IParticle)particle).getZ());
                if(QuantumEncapsulator.shouldTickClient(ExampleMod.currentRenderK, particlePos)) {
                    method_3059(particle);
                    // After method_3059, a false method_3086 removes the particle and, if it has a
                    // group, calls method_34022 on that group with -1.
                    if (!particle.method_3086()) {
                        particle.method_34019().ifPresent((group) -> method_34022(group, -1));
                        iterator.remove();
                    }
                }
            }
        }

        info.cancel();
    }

    /**
     * Always cancels. Each render type queue goes to method_3048 between method_15396 with the
     * type's name and method_15407. Emitters tick only where their entity's position ticks.
     */
    @Inject(at = @At("HEAD"), method = "tick", cancellable = true)
    private void onTick(CallbackInfo info) {
        this.field_3830.forEach((sheet, queue) -> {
            this.field_3834.method_16107().method_15396(sheet.toString());
            this.method_3048(queue);
            this.field_3834.method_16107().method_15407();
        });
        if (!this.field_3837.isEmpty()) {
            List<class_733> list = Lists.newArrayList();
            Iterator<class_733> iterator = this.field_3837.iterator();
            while (iterator.hasNext()) {
                class_733 emitterParticle = iterator.next();
                class_243 entityPos = ((IEmitterParticle)emitterParticle).getEntity().method_19538();
                if(QuantumEncapsulator.shouldTickClient(ExampleMod.currentRenderK, entityPos)) {
                    emitterParticle.method_3070();
                    // Finished emitters are collected and removed after the loop, not through the
                    // iterator.
                    if (!emitterParticle.method_3086()) {
                        list.add(emitterParticle);
                    }
                }
            }
            this.field_3837.removeAll(list);
        }
        class_703 particle;
        // Pending particles are moved only after ticking, so they first tick on the next call.
        // Each render type gets an EvictingQueue of 16384, which drops its oldest particle once
        // that size is exceeded.
        if (!this.field_3836.isEmpty()) {
            while ((particle = this.field_3836.poll()) != null) {
                this.field_3830.computeIfAbsent(particle.method_18122(), sheet -> EvictingQueue.create(16384)).add(particle);
            }
        }

        info.cancel();
    }

    /**
     * Keyed by particle class name; written on creation and read while rendering.
     */
    private Map<String, class_2394> particleClassNameMap = new HashMap<>();
 
    int packetsSent;
    int packetGroupsSent;

    @Final
    @Shadow
    private Int2ObjectMap<class_707<?>> field_3835;
 
    @Final
    @Shadow
    private Map<class_3999, Queue<class_703>> field_3830;
 
    @Final
    @Shadow
    private Queue<class_733> field_3837;
 
    /**
     * Particles waiting to be filed into field_3830 at the end of the manager tick.
     */
    @Final
    @Shadow
    private Queue<class_703> field_3836;
 
    @Shadow
    protected class_638 field_3834;
 
    @Final
    @Shadow
    private class_1060 field_3831;
 
    @Final
    @Shadow
    private class_1059 field_18301;
 
    @Final
    @Shadow
    private static List<class_3999> field_17820;
 
    @Shadow
    protected abstract void method_3048(Collection<class_703> collection);
 
    @Shadow
    protected abstract void method_3059(class_703 particle);
 
    @Shadow
    protected abstract void method_34022(class_5878 group, int amount);
}
