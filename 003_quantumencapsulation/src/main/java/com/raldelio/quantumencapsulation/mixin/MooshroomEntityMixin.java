/*
 * Replaces the canSpawn check of class_1438 with its own test, whose answer is always set, so the
 * target method's body never runs.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.RegionLightingProvider;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1438;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1438.class)
public class MooshroomEntityMixin {
    @Inject(at = @At("HEAD"), method = "canSpawn", cancellable = true)
    private static void onCanSpawn(class_1299<class_1438> type, class_1936 world, class_3730 spawnReason, class_2338 pos, Random random, CallbackInfoReturnable<Boolean> info){
        // Both conditions must hold: the block below pos is class_2246.field_10402, and
        // RegionLightingProvider's level at pos with ambient darkness 0 is above 8, so a level of
        // exactly 8 fails.
        info.setReturnValue(world.method_8320(pos.method_10074()).method_27852(class_2246.field_10402) && RegionLightingProvider.getLightLevelAmbientDarknessSpecified(pos, 0, world) > 8);
    }
}
