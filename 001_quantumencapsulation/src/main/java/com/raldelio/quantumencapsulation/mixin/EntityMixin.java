/*
 * Adds soccer behaviour and per-entity bookkeeping to class_1297 by injecting at the head of its
 * setRemoved, damage, pushAwayFrom and tick methods. Each tick in which method_5770()'s field_9236
 * flag is clear does two things: it runs the SoccerInteractionManager update for class_3222
 * instances, and it stores a velocity in units per second into ExampleMod.velocityMap under the
 * entity's UUID. Removal drops that UUID from five ExampleMod maps. Damage is cancelled for the
 * ExampleMod.SOCCER type, and the push against field_6097-type entities is replaced by one scaled
 * by manager stats.
 */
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

    @Shadow @Final private class_1299<?> field_5961;

    @Shadow public boolean field_5960;

    @Shadow protected abstract class_243 method_18796(class_243 movement, class_1313 type);

    @Shadow protected class_243 field_17046;

    @Shadow public abstract double method_23321();

    @Shadow public abstract double method_23317();

    @Shadow public abstract void method_18799(class_243 velocity);

    @Shadow public class_1937 field_6002;

    @Shadow public abstract UUID method_5667();

    @Shadow public abstract class_243 method_19538();

    @Shadow protected abstract class_243 method_18794(class_243 movement);

    @Shadow public abstract class_1937 method_5770();

    @Shadow protected abstract class_243 method_17835(class_243 movement);

    @Shadow public abstract class_1299<?> method_5864();

    @Shadow public abstract int method_5628();

    @Shadow public abstract class_238 method_5829();

    @Shadow public abstract boolean method_5794(class_1297 entity);

    @Shadow public abstract boolean method_5626(class_1297 entity);

    @Shadow public abstract boolean method_5782();

    @Shadow public abstract void method_5762(double deltaX, double deltaY, double deltaZ);

    /**
     * Position from the previous tick's sample. It is null until onTick first seeds it, and it is
     * subtracted from the current position to get the displacement.
     */
    class_243 lastPos;
    boolean first = true;
    /**
     * True until onTick first copies the position into lastPos, so the first stored velocity is
     * zero rather than a subtraction from null.
     */
    boolean firstVelocitySample = true;
    /**
     * Seconds between the last two measured ticks. It starts at 0.05 and is kept whenever a
     * measurement comes out as zero.
     */
    float dt = 1f/20f;

    @Shadow
    protected boolean field_5952;

    @Shadow public float field_6013;

    @Shadow @Nullable public abstract MinecraftServer method_5682();

    @Shadow public boolean field_6037;

    @Inject(at = @At("HEAD"), method = "setRemoved")
    private void onKilled(CallbackInfo info)
    {
        clearData();
    }

    /**
     * Removes this entity's UUID from each of the five ExampleMod maps. If any removal throws
     * ConcurrentModificationException, the whole sequence restarts by recursion with no retry
     * limit; removals that already succeeded simply repeat.
     */
    private void clearData()
    {
        try {
            ExampleMod.velocityMap.remove(method_5667());
            ExampleMod.isDribblingMap.remove(method_5667());
            ExampleMod.kickTypeMap.remove(method_5667());
            ExampleMod.keyMap.remove(method_5667());
            ExampleMod.isShootingMap.remove(method_5667());
        } catch (ConcurrentModificationException ex) {
            clearData();
        }
    }

    /**
     * Millisecond stamp of the previous calcDeltaTime call, seeded on the first call.
     */
    long lastCurrentTimeMillis = 0l;
    /**
     * Returns the wall-clock seconds since the previous call and stores the new stamp; e.g. stamps
     * of 1000 and 1050 ms give 0.05.
     */
    private float calcDeltaTime()
    {
        float deltaTime = 0.0f;
        // On the first call the stamp is set just before the difference is taken, so the result is
        // about 0; onTick then keeps its last interval.
        if (first) {
            lastCurrentTimeMillis = System.currentTimeMillis();
            deltaTime = ((float) (System.currentTimeMillis() - lastCurrentTimeMillis)) / 1000f;
            first = false;
        }

        deltaTime = ((float) (System.currentTimeMillis() - lastCurrentTimeMillis)) / 1000f;
        lastCurrentTimeMillis = System.currentTimeMillis();
        return deltaTime;
    }



    /**
     * Cancels damage for entities whose type is ExampleMod.SOCCER. The original method runs
     * unchanged for every other type.
     */
    @Inject(at = @At("HEAD"), method = "damage", cancellable = true)
    private void onDamage(CallbackInfoReturnable<Boolean> info)
    {
        if (method_5864() == ExampleMod.SOCCER)
            info.cancel();
    }

    /**
     * Returns early without cancelling, so the original push runs, when the other entity's type is
     * not class_1299.field_6097 or its world's field_9236 flag is set. Otherwise the original is
     * always cancelled at the end, whether or not a push was applied.
     */
    @Inject(at = @At("HEAD"), method = "pushAwayFrom", cancellable = true)
    private void onPlayerCollision(class_1297 entity, CallbackInfo info)
    {
        if (entity.method_5864() != class_1299.field_6097)
            return;

        if (entity.method_5770().field_9236)
            return;

        // The other entity is cast to class_3222. Its manager's stats.strength sets the scaling
        // below.
        SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager((class_3222)entity);

        // A push needs method_5794 to be false for the pair and field_5960 to be clear on both
        // entities; otherwise nothing moves, yet the original is still cancelled.
        if (!this.method_5794(entity) && !entity.field_5960 && !this.field_5960) {
            double pushX = entity.method_23317() - this.method_23317();
            double pushZ = entity.method_23321() - this.method_23321();
            double distance = class_3532.method_15391(pushX, pushZ);
            if (distance >= 0.009999999776482582D) {
                distance = Math.sqrt(distance);
                pushX /= distance;
                pushZ /= distance;
                // The push falls off as 1/distance capped at 1. For example, distance 2 gives
                // falloff 0.5, so each axis ends at direction × 0.5 × 0.05.
                double falloff = 1.0D / distance;
                if (falloff > 1.0D) {
                    falloff = 1.0D;
                }

                pushX *= falloff;
                pushZ *= falloff;
                pushX *= 0.05000000074505806D;
                pushZ *= 0.05000000074505806D;
                // the pushing player's strength, reduced by the pushed player's balance, scales the push
                float balance = 0f;
                if (this.method_5864() == class_1299.field_6097) {
                    class_3222 player = this.method_5682().method_3760().method_14602(this.method_5667());
                    SoccerInteractionManager thisManager = SoccerInteractionManager.createOrGetManager(player);
                    // Only balance above 50 counts. Balance 70 gives 20, and anything below 50 is
                    // clamped to 0 on the next line.
                    balance = thisManager.stats.balance - 50f;
                }
                if (balance < 0f) balance = 0f;
                // The factor is 1 + 9·(strength − balance)/100. Strength 80 and balance 20 give
                // 6.4, so this entity is pushed 6.4 times as hard. If strength falls below balance
                // the factor drops under 1, and it turns negative once the gap exceeds about 11.1.
                pushX *= (1+(9*(manager.stats.strength-balance)/100));
                pushZ *= (1+(9*(manager.stats.strength-balance)/100));
                // This entity moves against the push direction only when method_5782 is false, and
                // field_6037 is set after the move.
                if (!this.method_5782()) {
                    this.method_5762(-pushX, 0.0D, -pushZ);
                    this.field_6037 = true;
                }
                // Dividing by the same factor restores the unscaled push, so the other entity gets
                // the plain 0.05-based push in the forward direction.
                pushX /= (1+(9*(manager.stats.strength-balance)/100));
                pushZ /= (1+(9*(manager.stats.strength-balance)/100));
                if (!entity.method_5782()) {
                    entity.method_5762(pushX, 0.0D, pushZ);
                    entity.field_6037 = true;
                }
            }
        }
        info.cancel();
    }

    /**
     * Does not cancel, so the original tick still runs after this sample is taken.
     */
    @Inject(at = @At("HEAD"), method = "tick", cancellable = true)
    private void onTick(CallbackInfo info)
    {
        if (method_5770().field_9236) return;
        // Each player's manager runs its per-tick update once per server tick.
        if ((Object) this instanceof class_3222 player) SoccerInteractionManager.createOrGetManager(player).update();
        float measured = calcDeltaTime();
        // No time measured (the first tick, or two ticks within a millisecond) keeps the last
        // interval, at first the tick's 1/20 s.
        if (measured > 0) dt = measured;
        if (firstVelocitySample)
        {
            firstVelocitySample = false;
            lastPos = new class_243(method_19538().field_1352, method_19538().field_1351, method_19538().field_1350);
        }
        class_243 currentVec = new class_243(method_19538().field_1352, method_19538().field_1351, method_19538().field_1350);
        // Displacement divided by the measured wall-clock time, giving units per second.
        class_243 velocity = currentVec.method_1020(lastPos).method_1021(1/dt);
        // The value overwrites the previous tick's entry and stays until clearData removes it. For
        // example, 0.25 blocks along x with dt 0.05 gives 5 per second.
        ExampleMod.velocityMap.put(method_5667(), velocity);
        // lastPos is refreshed before the original tick runs, so the next displacement spans one
        // whole tick.
        lastPos = new class_243(method_19538().field_1352, method_19538().field_1351, method_19538().field_1350);
    }

}
