/*
 * Replaces the polar bear spawn check with one that reads light through RegionLightingProvider. In
 * the two biome keys compared, a spawn needs a light level above 8 with ambient darkness 0 and
 * field_10295 directly below. Everywhere else, the result of method_20663 is used. A return value
 * is always set, so the original check never decides.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.RegionLightingProvider;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1456;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1456.class)
public abstract class PolarBearEntityMixin extends class_1429 {
    protected PolarBearEntityMixin(class_1299<? extends class_1429> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(at=@At("HEAD"), method = "canSpawn", cancellable = true)
    private static void onCanSpawn(class_1299<class_1456> type, class_1936 world, class_3730 spawnReason, class_2338 pos, Random random, CallbackInfoReturnable<Boolean> info){
        // The biome key is compared as an Optional, so a position with no key matches neither
        // biome and falls to the general rule.
        Optional<class_5321<class_1959>> biomeKey = world.method_31081(pos);
        if (Objects.equals(biomeKey, Optional.of(class_1972.field_9435)) || Objects.equals(biomeKey,
                Optional.of(class_1972.field_9418))) {
            // A light level of 9 passes and 8 fails, and the block test looks only at the single
            // block under pos.
            info.setReturnValue(RegionLightingProvider.getLightLevelAmbientDarknessSpecified(pos, 0, world) > 8 && world.method_8320(pos.method_10074()).method_27852(class_2246.field_10295));
        }
        else
            info.setReturnValue(method_20663(type, world, spawnReason, pos, random));
    }
}
