/*
 * Replaces the tick of class_2309. On the server side it recomputes the output level from light,
 * darkness and sky angle, using a quantum region's own values when the position lies in one. It
 * does so only on ticks that QuantumEncapsulator.shouldTick allows for the server's time
 * reference. On the client side it calls method_9983 when the world time is a multiple of 20. Both
 * paths end by cancelling the original tick.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;
import com.raldelio.quantumencapsulation.RegionLightingProvider;

import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2603;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2309.class)
public abstract class DayLightDetectorBlockMixin
{
    @Shadow @Final public static class_2746 field_10899;

    @Shadow @Final public static class_2758 field_10897;

    @Shadow
    protected static void method_9983(class_2680 state, class_1937 world, class_2338 pos){}

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private static void onTick(class_1937 world, class_2338 pos, class_2680 state, class_2603 daylightDetectorBlockEntity, CallbackInfo info)
    {
        if (!world.field_9236)
        {
            // The cast throws ClassCastException unless the object returned by method_8503
            // implements IMinecraftServer.
            long timeReference = ((IMinecraftServer)world.method_8503()).getTimeReference();
            // When this returns false the block keeps its current level for this tick.
            if(QuantumEncapsulator.shouldTick(timeReference, pos, world.method_27983().method_29177().toString())) {
                // The block position's integer coordinates are turned into a class_243 because the
                // region lookup takes that type.
                QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), world.method_27983().method_29177().toString());
                // Darkness comes from RegionLightingProvider.calcAmbientDarkness inside a region,
                // or from the world's method_8594 outside one. The difference can be negative.
                int power = world.method_8314(class_1944.field_9284, pos) - (region != null ? RegionLightingProvider.calcAmbientDarkness(region) : world.method_8594());
                // The region's sky angle is multiplied by 2π (6.2831855F) so it is on the same
                // scale as the 3.1415927F comparison below; the world's method_8442 value is used
                // unscaled.
                float skyAngle = region != null ? RegionLightingProvider.getSkyAngle(region) * 6.2831855F : world.method_8442(1.0F);
                boolean inverted = state.method_11654(field_10899);
                if (inverted) {
                    // Inverted mode flips the scale, e.g. power 4 gives 11; a negative power such
                    // as -2 gives 17, which is clamped to 15 below.
                    power = 15 - power;
                } else if (power > 0) {
                    // Moves the angle 20% toward whichever of 0 or 2π lies on its side of π: 1.0
                    // becomes 0.8, and 5.0 becomes about 5.257.
                    float nearestTurn = skyAngle < 3.1415927F ? 0.0F : 6.2831855F;
                    skyAngle += (nearestTurn - skyAngle) * 0.2F;
                    power = Math.round(power * class_3532.method_15362(skyAngle));
                }

                // Clamps to 0..15 whichever branch produced the value.
                power = class_3532.method_15340(power, 0, 15);
                // Writes the block state with flag 3 only when the level differs, so unchanged
                // ticks cause no update.
                if (state.method_11654(field_10897) != power) {
                    world.method_8652(pos, state.method_11657(field_10897, power), 3);
                }
            }
        } else
        {
            // On the client, method_9983 runs when method_8510 is a multiple of 20, e.g. at 40 but
            // not at 41.
            if (world.method_8510() % 20L == 0L)
                method_9983(state, world, pos);
        }

        info.cancel();
    }
}
