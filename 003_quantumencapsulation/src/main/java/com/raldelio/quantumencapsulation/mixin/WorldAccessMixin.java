/*
 * Intercepts both createOrderedTick overloads at their head and builds the tick itself, so a
 * block's scheduled delay can be scaled by the quantum region containing that position. Each
 * handler finds the region from the position's coordinates and the world's dimension id, then
 * divides the delay by the region's time multiplier unless no region is found or it is rewinding.
 * If any step throws, the handler returns without a value and the original method runs unchanged.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_1953;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5217;
import net.minecraft.class_5423;
import net.minecraft.class_5424;
import net.minecraft.class_6760;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1936.class)
public interface WorldAccessMixin extends class_5423, class_5424 {

    @Shadow class_5217 method_8401();

    @Shadow long method_39224();

    /**
     * cancellable = true lets setReturnValue skip the original method body and return this tick
     * instead.
     */
    @Inject(at = @At("HEAD"), method = "createOrderedTick(Lnet/minecraft/util/math/BlockPos;Ljava/lang/Object;I)Lnet/minecraft/world/tick/OrderedTick;", cancellable = true)
    private <T> void onCreateOrderedTick(class_2338 pos, T type, int delay, CallbackInfoReturnable<class_6760<T>> info) {
        try {
            // If this cast or the lookup throws, the catch block swallows it and vanilla tick
            // creation proceeds.
            String dimension = ((class_1937) this).method_27983().method_29177().toString();
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), dimension);
            long time = method_8401().method_188();

            // The division result is truncated toward zero: a delay of 10 with multiplier 2 gives
            // 5, and with multiplier 4 gives 2.
            if (!(region == null || region.isRewind)) {
                delay = (int) (delay / region.getTimeMultiplier());
            }
            // The tick is due at the current time plus the scaled delay.
            info.setReturnValue(new class_6760<>(type, pos, time + delay, this.method_39224()));
        } catch (Exception e) {

        }
    }

    @Inject(at = @At("HEAD"), method = "createOrderedTick(Lnet/minecraft/util/math/BlockPos;Ljava/lang/Object;ILnet/minecraft/world/TickPriority;)Lnet/minecraft/world/tick/OrderedTick;", cancellable = true)
    private <T> void onCreateOrderedTick2(class_2338 pos, T type, int delay, class_1953 priority, CallbackInfoReturnable<class_6760<T>> info) {
        try {
            String dimension = ((class_1937) this).method_27983().method_29177().toString();
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), dimension);
            long time = method_8401().method_188();

            // Same scaling rule as the overload without priority, so both paths schedule
            // identically.
            if (!(region == null || region.isRewind)) {
                delay = (int) (delay / region.getTimeMultiplier());
            }
            // Keeps the caller's priority, which the other overload does not pass.
            info.setReturnValue(new class_6760<>(type, pos, time + delay, priority, this.method_39224()));
        } catch (Exception e) {

        }
    }
}
