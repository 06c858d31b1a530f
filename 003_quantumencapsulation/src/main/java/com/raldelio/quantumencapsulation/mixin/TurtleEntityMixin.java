/*
 * Replaces the spawn check for class_1481 with three conditions joined by &&. They are evaluated
 * left to right, so the light query runs only when the first two pass.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.RegionLightingProvider;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1481;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2542;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1481.class)
public class TurtleEntityMixin {

    @Inject(at=@At("HEAD"), method="canSpawn", cancellable = true)
    private static void onCanSpawn(class_1299<class_1481> type, class_1936 world, class_3730 spawnReason, class_2338 pos, Random random,
                                      CallbackInfoReturnable<Boolean> info) {

        // The height must be below method_8615() + 4: if that returns 60, y 63 passes and 64
        // fails. The light level with ambient darkness 0 must also be 9 or more.
        info.setReturnValue(pos.method_10264() < world.method_8615() + 4 && class_2542.method_10831(world, pos)
                && RegionLightingProvider.getLightLevelAmbientDarknessSpecified(pos, 0, world) > 8);
    }
}
