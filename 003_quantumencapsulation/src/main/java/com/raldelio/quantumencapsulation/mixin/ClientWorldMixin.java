/*
 * Takes over two per-tick routines of class_638. onTickEntities and onTickTime inject at the head
 * of tickEntities and tickTime and cancel them, so their own bodies run instead. onTickEntities
 * walks the entities in field_27733 and hands each one to method_18472 only when two things allow
 * it for that call: QuantumEncapsulator's time rules for the entity's position, and ExampleMod's
 * counters currentRenderK and renderCalls. onTickTime advances the time values held in field_9232
 * by one. The @Shadow declarations let this code call those members of the target directly.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2874;
import net.minecraft.class_3695;
import net.minecraft.class_5269;
import net.minecraft.class_5321;
import net.minecraft.class_5574;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
public abstract class ClientWorldMixin extends class_1937 {
    /**
     * Supplies the entities that onTickEntities visits through method_31791.
     */
    @Shadow @Final private class_5574 field_27733;

    @Shadow public abstract void method_18646(class_1297 entity);

    @Shadow public abstract void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    @Shadow public abstract void method_8466(class_2394 parameters, boolean alwaysSpawn, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    @Shadow protected abstract void method_2932(double minX, double maxX, double minZ, double maxZ, double y, class_2394 parameters);

    @Shadow protected abstract void method_2938(class_2338 blockPos, class_2680 blockState, class_2394 particleEffect, boolean bl2);

    @Shadow protected abstract void method_2948(class_2338 pos, class_2394 parameters, class_265 shape, double yOffset);

    @Shadow public abstract void method_29089(long time);

    @Shadow public abstract void method_8435(long timeOfDay);

    /**
     * Mixin does not copy this constructor into class_638; it exists because extending class_1937
     * needs a matching super call for the class to compile.
     */
    protected ClientWorldMixin(class_5269 properties, class_5321<class_1937> registryRef, class_2874 dimensionType, Supplier<class_3695> profiler, boolean isClient, boolean debugWorld, long seed) {
        super(properties, registryRef, dimensionType, profiler, isClient, debugWorld, seed);
    }
    /**
     * Replaces the whole target body. The profiler section pushed at the start is popped before
     * method_18471 runs, and info.cancel() at the end stops the original from executing
     * afterwards.
     */
    @Inject(at = @At("HEAD"), method = "tickEntities", cancellable = true)
    private void onTickEntities(CallbackInfo info) {
        class_3695 profiler = method_16107();
        profiler.method_15396("entities");

        // Players and other entities go through the same two-way test and differ only in which
        // immunity check is used. Entities whose position maps to ExampleMod.serverConstant follow
        // the render-call counter, and the rest follow shouldTickClient.
        this.field_27733.method_31791((entity) -> {
            if (entity instanceof class_1657) {
                class_1657 player = (class_1657)entity;
                // In the serverConstant region immunity is not consulted; such a player is passed
                // on only while currentRenderK is below renderCalls, e.g. with renderCalls 3 it is
                // passed on for currentRenderK 2 and skipped at 3.
                if(QuantumEncapsulator.getTimeMultiplierClientOf(entity.method_19538()) == ExampleMod.serverConstant) { //no player can be in the server's region
                    // Both method_31481 and method_5765 must return false before the counter is
                    // checked.
                    if (!entity.method_31481() && !entity.method_5765()) {
                        if(ExampleMod.currentRenderK < ExampleMod.renderCalls) //if it is time for the server to render the client
                            this.method_18472(this::method_18646, entity);
                    }

                } else {
                    // Because && binds tighter than ||, this reads as: not method_31481, not
                    // method_5765, and either (shouldTickClient is true and the player is not
                    // immune) or (the player is immune and currentRenderK < renderCalls). A
                    // non-immune player therefore ignores the render-call counter, and an immune
                    // one ignores shouldTickClient.
                    if (!entity.method_31481() && !entity.method_5765() && (((QuantumEncapsulator.shouldTickClient(ExampleMod.currentRenderK, entity.method_19538()) && !QuantumEncapsulator.isPlayerImmune(player))) || (QuantumEncapsulator.isPlayerImmune(player)) && ExampleMod.currentRenderK < ExampleMod.renderCalls))
                        this.method_18472(this::method_18646, entity);
                }
            } else {
                // Same counter-only rule as for players in the serverConstant region.
                if(QuantumEncapsulator.getTimeMultiplierClientOf(entity.method_19538()) == ExampleMod.serverConstant) { //no entity can be in the server's region
                    if (!entity.method_31481() && !entity.method_5765()) {
                        if(ExampleMod.currentRenderK < ExampleMod.renderCalls) //if it is time for the server to render the client
                            this.method_18472(this::method_18646, entity);
                    }
                } else {
                    // Same grouping as the player case, using isEntityImmune instead of
                    // isPlayerImmune.
                    if (!entity.method_31481() && !entity.method_5765() && (((QuantumEncapsulator.shouldTickClient(ExampleMod.currentRenderK, entity.method_19538()) && !QuantumEncapsulator.isEntityImmune(entity))) || (QuantumEncapsulator.isEntityImmune(entity)) && ExampleMod.currentRenderK < ExampleMod.renderCalls))
                        this.method_18472(this::method_18646, entity);
                }
            }
        });

        profiler.method_15407();
        // Called once, after every entity has been visited and the profiler section is closed.
        this.method_18471();
        info.cancel();
    }
    /**
     * Makes method_8392 return the class_1937 implementation of method_8497 for the same chunk
     * coordinates, called through super, so any version of method_8497 declared in class_638 is
     * bypassed.
     */
    @Override
    public class_2791 method_8392(int chunkX, int chunkZ) {
        return super.method_8497(chunkX, chunkZ);
    }

    /**
     * Replaces tickTime. method_29089 receives method_188() plus one on every call, while
     * method_8435 receives method_217() plus one only when method_8355 reports field_19396 as
     * true. E.g. values 100 and 6000 become 101 and 6001, or only the 101 update happens when the
     * check is false. Cancelling keeps the original from advancing them a second time.
     */
    @Inject(at = @At("HEAD"), method = "tickTime", cancellable = true)
    private void onTickTime(CallbackInfo info) {
        this.method_29089(this.field_9232.method_188() + 1L);
        if (this.field_9232.method_146().method_8355(class_1928.field_19396)) {
            this.method_8435(this.field_9232.method_217() + 1L);
        }
        info.cancel();
    }
}
