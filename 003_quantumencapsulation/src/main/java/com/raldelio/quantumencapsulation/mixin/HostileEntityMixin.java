/*
 * Takes over class_1588's static isSpawnDark so that spawn darkness inside a QuantumRegion follows
 * the region's weather rather than the world's. Every path sets a return value, so the original
 * body never runs. Two light checks can return false early, and otherwise a light level is
 * compared with a roll from 0 to 7.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;
import com.raldelio.quantumencapsulation.RegionLightingProvider;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1569;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1588.class)
public class HostileEntityMixin extends class_1314 implements class_1569 {
    protected HostileEntityMixin(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(at = @At("HEAD"), method = "isSpawnDark", cancellable = true)
    private static void onIsSpawnInDark(class_5425 world, class_2338 pos, Random random, CallbackInfoReturnable<Boolean> info) {

        assert(world instanceof class_3218);
        QuantumRegion qRegion = QuantumEncapsulator.getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), ((class_3218)world).method_27983().method_29177().toString());
        // A field_9284 reading wins against a roll from 0 to 31. For example, a reading of 20
        // returns false on rolls 0 to 19, which is 20 times in 32.
        if (world.method_8314(class_1944.field_9284, pos) > random.nextInt(32)) {
            info.setReturnValue(false);
            return;
        }
        if (world.method_8314(class_1944.field_9282, pos) > 0) {
            info.setReturnValue(false);
        } else {
            if(qRegion != null) {
                // Inside a region, its isThundering decides whether RegionLightingProvider
                // computes the level with ambient darkness 10. Otherwise method_22339 gives the
                // level directly.
                int lightLevel = (qRegion.isThundering()) ? RegionLightingProvider.getLightLevelAmbientDarknessSpecified(pos, 10, world) : world.method_22339(pos);
                // A spawn happens when the light level is at most a roll from 0 to 7, so a level of 8
                // or more never spawns.
                info.setReturnValue(lightLevel <= random.nextInt(8));
                return;
            }
            // Outside any region, the world's own method_8546 flag picks between method_22346 with
            // 10 and method_22339.
            int lightLevel = world.method_8410().method_8546() ? world.method_22346(pos, 10) : world.method_22339(pos);
            info.setReturnValue(lightLevel <= random.nextInt(8));
        }
    }
}
