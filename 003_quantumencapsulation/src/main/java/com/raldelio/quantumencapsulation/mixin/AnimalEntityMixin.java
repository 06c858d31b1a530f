/*
 * Replaces the isValidNaturalSpawn check for class_1429 entirely, because the hook always sets a
 * result and so the original body never runs.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.RegionLightingProvider;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1429.class)
public class AnimalEntityMixin {
    @Inject(method = "isValidNaturalSpawn", at = @At("HEAD"), cancellable = true)
    private static void onIsValidNaturalSpawn(class_1299<? extends class_1429> type, class_1936 world, class_3730 spawnReason, class_2338 pos, Random random, CallbackInfoReturnable<Boolean> info){
        // Spawning passes only if the block below pos is field_10219 and the light with ambient
        // darkness 0 exceeds 8, so a level of exactly 8 fails.
        info.setReturnValue(world.method_8320(pos.method_10074()).method_27852(class_2246.field_10219) && RegionLightingProvider.getLightLevelAmbientDarknessSpecified(pos, 0, world) > 8);
    }
}
