/*
 * Replaces the spawn test of class_1453: the head hook always sets a return value, which decides
 * canSpawn in place of the original check.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.RegionLightingProvider;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1453;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1453.class)
public class ParrotEntityMixin {
    @Inject(at = @At("HEAD"), method = "canSpawn", cancellable = true)
    private static void onCanSpawn(class_1299<class_1453> type, class_1936 world, class_3730 spawnReason, class_2338 pos, Random random, CallbackInfoReturnable<Boolean> info) {
        // Reads the block state directly below the spawn position.
        class_2680 blockState = world.method_8320(pos.method_10074());
        // Spawning is allowed on either tag or on field_10219, or on field_10124 when the light
        // level at pos with ambient darkness 0 is above 8, so a level of 9 passes and 8 fails.
        info.setReturnValue(
            blockState.method_26164(class_3481.field_15503) ||
            blockState.method_27852(class_2246.field_10219) ||
            blockState.method_26164(class_3481.field_15475) ||
            (
                blockState.method_27852(class_2246.field_10124) &&
                RegionLightingProvider.getLightLevelAmbientDarknessSpecified(pos, 0, world) > 8
            )
        );
    }
}
