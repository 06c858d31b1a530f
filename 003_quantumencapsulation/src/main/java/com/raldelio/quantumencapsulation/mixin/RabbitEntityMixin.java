/*
 * Replaces the rabbit spawn check with one decided by the block below pos, reading light through
 * RegionLightingProvider.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.RegionLightingProvider;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1463;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1463.class)
public class RabbitEntityMixin {
    @Inject(at=@At("HEAD"), method = "canSpawn", cancellable = true)
    private static void onCanSpawn(class_1299<class_1463> type, class_1936 world, class_3730 spawnReason, class_2338 pos, Random random, CallbackInfoReturnable<Boolean> info){
        class_2680 blockState = world.method_8320(pos.method_10074());
        // field_10219 or field_10477 below allows a spawn at any light. field_10102 below also
        // needs a light level above 8, so 8 fails and 9 passes. Setting the return value always
        // ends the original check.
        info.setReturnValue(blockState.method_27852(class_2246.field_10219) || blockState.method_27852(class_2246.field_10477) || (blockState.method_27852(class_2246.field_10102) && RegionLightingProvider.getLightLevelAmbientDarknessSpecified(pos, 0, world) > 8));
    }
}
