/*
 * Replaces the static canSpawn check of class_1621. The surface branch reads a moon-phase value
 * from the QuantumRegion containing the position, or the world's own value when no region contains
 * it. A biome and height branch is scaled by that value and by light. An underground branch is
 * gated by a per-chunk random. Every path sets the return value, so the original body never
 * decides.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;
import com.raldelio.quantumencapsulation.RegionLightingProvider;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1621;
import net.minecraft.class_1923;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2874;
import net.minecraft.class_2919;
import net.minecraft.class_3730;
import net.minecraft.class_5281;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1621.class)
public class SlimeEntityMixin extends class_1308 {

    /**
     * Needed only because extending class_1308 requires a matching super constructor.
     */
    protected SlimeEntityMixin(class_1299<? extends class_1308> entityType, class_1937 world) {
        super(entityType, world);
    }

    // Uses the moon phase of the enclosing region, if any, for swamp slime spawning
    @Inject(
            at = @At("HEAD"),
            method = "canSpawn",
            cancellable = true

    )
    private static void onCanSpawn(class_1299<class_1621> type, class_1936 world, class_3730 spawnReason, class_2338 pos,
                                   Random random, CallbackInfoReturnable<Boolean> cir) {
        if (world.method_8407() == class_1267.field_5801) {cir.setReturnValue(false); return;}
        // The assert runs only with assertions enabled; otherwise a world that is not a class_1937
        // fails at the cast with ClassCastException.
        assert world instanceof class_1937;
        // The block coordinates become a class_243 for the region lookup. A null result selects
        // the world fallback below.
        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), ((class_1937) world).method_27983().method_29177().toString());
        // Conditions short-circuit in order, so random is drawn only as far as the checks get. A y
        // of 50 or 70 fails before any draw, and a region with phase index p uses field_24752[p]
        // as the second threshold.
        if (Objects.equals(world.method_31081(pos), Optional.of(class_1972.field_9471))
                && pos.method_10264() > 50 && pos.method_10264() < 70
                && random.nextFloat() < 0.5D && random.nextFloat() < (region != null ? class_2874.field_24752[RegionLightingProvider.getMoonPhase(region)] : world.method_30272()) && world.method_22339(pos) <= random.nextInt(8)) {
            cir.setReturnValue(method_20636(type, world, spawnReason, pos, random));
        }
        else {
            if (!(world instanceof class_5281)) {
                cir.setReturnValue(false);
                return;
            }
            class_1923 chunkPos = new class_1923(pos);
            // The chunk's random is seeded with chunk x and z, the world's method_8412 value and a
            // fixed constant, so the result is fixed per chunk and about one chunk in ten passes.
            boolean slimeChunk = class_2919.method_12662(chunkPos.field_9181, chunkPos.field_9180, ((class_5281)world).method_8412(), 987234911L).nextInt(10) == 0;
            // Even in such a chunk, spawning needs a one-in-ten draw and y below 40.
            if (random.nextInt(10) == 0 && slimeChunk && pos.method_10264() < 40) {
                cir.setReturnValue(method_20636(type, world, spawnReason, pos, random));
            }
            else cir.setReturnValue(false);
        }
    }
}
