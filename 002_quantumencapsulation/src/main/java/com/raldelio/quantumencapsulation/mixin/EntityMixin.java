package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.SoccerInteractionManager;

import java.util.ConcurrentModificationException;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin {
    @Shadow public abstract class_243 method_19538();

    @Shadow @Final private class_1299<?> field_5961;

    @Shadow public abstract UUID method_5667();

    @Shadow public boolean field_5960;

    @Shadow public abstract class_1937 method_5770();

    /**
     * Runs at the start of removal so the per-UUID entries in the shared maps are dropped before
     * the entity is gone.
     */
    @Inject(at = @At("HEAD"), method = "setRemoved")
    private void onKilled(CallbackInfo info) {
        clearData();
    }

    /**
     * Removes this entity's UUID from every shared map; on a ConcurrentModificationException it
     * calls itself again and keeps retrying until all removals finish.
     */
    private void clearData() {
        try {
            ExampleMod.velocityMap.remove(this.method_5667());
            ExampleMod.isDribblingMap.remove(this.method_5667());
            ExampleMod.kickTypeMap.remove(this.method_5667());
            ExampleMod.keyMap.remove(this.method_5667());
            ExampleMod.isShootingMap.remove(this.method_5667());
        } catch (ConcurrentModificationException e) {
            clearData();
        }
    }

    // CALCULATIONS FOR ENTITY ONTO ENTITY COLLISION
    @Shadow protected abstract class_243 method_18794(class_243 vec3d);

    @Shadow public abstract void method_18799(class_243 vec3d);

    @Shadow protected class_243 field_17046;

    @Shadow protected abstract class_243 method_18796(class_243 vec3d, class_1313 movementType);

    @Shadow protected abstract class_243 method_17835(class_243 vec3d);

    @Shadow public abstract class_1299<?> method_5864();

    @Shadow public abstract void method_9203(class_2561 message, UUID senderUuid);

    @Shadow public class_1937 field_6002;

    @Shadow public abstract int method_5628();

    @Shadow public abstract class_238 method_5829();

    @Shadow public abstract boolean method_5794(class_1297 entity);

    @Shadow public abstract double method_23317();

    @Shadow public abstract double method_23321();

    @Shadow public abstract boolean method_5626(class_1297 entity);

    @Shadow public abstract boolean method_5782();

    @Shadow public abstract void method_5762(double deltaX, double deltaY, double deltaZ);

    @Shadow @Nullable public abstract MinecraftServer method_5682();

    long lastCurrentTimeMillis = 0;

    /**
     * Returns seconds since the previous call, e.g. calls 50 ms apart give 0.05; the first call
     * sets the baseline, so it returns about 0.
     */
    private float calcDeltaTime() {
        float deltaTime = 0.0f;
        if(FIRST) {
            lastCurrentTimeMillis = System.currentTimeMillis();
            deltaTime = (System.currentTimeMillis() - lastCurrentTimeMillis)/1000f;
            FIRST = false;
        }
        //Code I wanna get fps of
        deltaTime =  (System.currentTimeMillis() - lastCurrentTimeMillis)/1000f;
        lastCurrentTimeMillis = System.currentTimeMillis();
        return deltaTime;
    }
    @Shadow protected boolean field_5952;
    @Shadow public float field_6013;
    @Shadow public boolean field_6037;
    boolean FIRST = true;
    boolean FIRST2 = true;
    class_243 lastPos;
    float dt = 0.05f;

    /**
     * Damage to the soccer entity type is cancelled at the head, so nothing reaches the normal
     * damage handling.
     */
    @Inject(at = @At("HEAD"), method = "damage", cancellable = true)
    private void onDamage(CallbackInfoReturnable<Boolean> info) {
        if (this.method_5864() == ExampleMod.SOCCER) {
            info.cancel();
        }
    }

    /**
     * Only collisions with a player entity on the server side are handled here; the vanilla push
     * is then always cancelled for those, even if no velocity is applied.
     */
    @Inject(at = @At("HEAD"), method = "pushAwayFrom", cancellable = true)
    private void onPlayerCollision(class_1297 entity, CallbackInfo info) {
        if (entity.method_5864() == class_1299.field_6097 && !entity.method_5770().field_9236) {
            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager((class_3222) entity);
            // Vehicle-linked entities and no-clip entities on either side get no push, matching
            // the early exits of the vanilla push.
            if (this.method_5794(entity) || entity.field_5960 || this.field_5960 ) {
                //do nothing
            } else {
                double d = entity.method_23317() - this.method_23317();
                double e = entity.method_23321() - this.method_23321();
                // f is the larger of the absolute x and z differences, so the push follows a
                // chebyshev distance rather than a true one.
                double f = class_3532.method_15391(d, e);
                // Below 0.01 the two centres nearly overlap, and dividing by f would make an
                // oversized push.
                if (f >= (double)0.01f) {
                    f = Math.sqrt(f);
                    d /= f;
                    e /= f;
                    // The push scale is capped at 1, so entities farther than one block apart get
                    // a weaker push, e.g. f = 2 gives g = 0.5.
                    double g = 1.0 / f;
                    if (g > 1.0) {
                        g = 1.0;
                    }
                    d *= g;
                    e *= g;
                    d *= (double)0.05f;
                    e *= (double)0.05f;

                    float balance = 0;

                    // When this entity is also a player, its balance above 50 is subtracted from
                    // the other player's strength, so balance under 50 has no effect.
                    if (this.method_5864() == class_1299.field_6097) {
                        // Assumes the server and its player list hold this UUID; a missing player
                        // would fail in createOrGetManager.
                        class_3222 player = this.method_5682().method_3760().method_14602((this.method_5667()));
                        SoccerInteractionManager thisManager = SoccerInteractionManager.createOrGetManager(player);
                        balance = thisManager.stats.balance - 50.0f;
                    }

                    if (balance < 0)
                        balance  = 0;

                    // VELOCITY FOR THIS ENTITY
                    d *= 1.0f + 9.0f*(manager.stats.strength - balance) / 100.0f;
                    e *= 1.0f + 9.0f*(manager.stats.strength - balance) / 100.0f;

                    if (!this.method_5782()) {
                        // method_5762 adds the given velocity to this entity
                        this.method_5762(-d, 0.0, -e);
                        this.field_6037 = true; //markVelocityChanged
                    }

                    // VELOCITY FOR OTHER ENTITY
                    d /= 1.0f + 9.0f*(manager.stats.strength - balance) / 100.0f;
                    e /= 1.0f + 9.0f*(manager.stats.strength - balance) / 100.0f;
                    if (!entity.method_5782()) {
                        // method_5762 adds the given velocity to the other entity
                        entity.method_5762(d, 0.0, e);
                        entity.field_6037 = true; //markVelocityChanged
                    }
                }
            }
            info.cancel();
        }
    }


    // NEEDED FOR DRIBBLE MODE TO KEEP TRACK OF VELOCITIES
    @Inject(at = @At("HEAD"), method = "tick", cancellable = true)
    private void onTick(CallbackInfo info) {
        if (!method_5770().field_9236) {
            dt = calcDeltaTime();
            // The first tick sets lastPos to the current position, so the first velocity is zero
            // rather than measured from null.
            if (FIRST2) {
                FIRST2 = false;
                lastPos = new class_243(method_19538().field_1352, method_19538().field_1351, method_19538().field_1350);
            }
            class_243 currentPos = method_19538();
            // dt comes from wall-clock time, not ticks; a dt of 0 on the first call makes the
            // first velocity a zero vector divided by zero.
            class_243 velocity = currentPos.method_1020(lastPos).method_1021(1.0f/dt);
            ExampleMod.velocityMap.put(this.method_5667(), velocity);
            lastPos = new class_243(method_19538().field_1352, method_19538().field_1351, method_19538().field_1350);
        }
    }
}
