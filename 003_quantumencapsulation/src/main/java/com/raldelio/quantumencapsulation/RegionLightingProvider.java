/*
 * Static helpers that compute sky angle, moon phase, ambient darkness and a light level from a
 * QuantumRegion's own timeOfDay and weather. calcAmbientDarkness feeds getSkyAngle's result into a
 * cosine, and the light-level helper reads sky and block light separately through the
 * ILightingProvider accessor.
 */
package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.ILightingProvider;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_3532;
import net.minecraft.class_3552;
import net.minecraft.class_3568;
import net.minecraft.class_3572;

public class RegionLightingProvider {
    public static float getSkyAngle(QuantumRegion region) {
        // Shifts by a quarter day and wraps into 0..1: timeOfDay 6000 gives 0, and timeOfDay 0
        // gives -0.25, wrapped to 0.75.
        double dayFraction = class_3532.method_15385(region.timeOfDay % 24000.0D / 24000.0D - 0.25D);
        // Blends that linear fraction with a cosine curve in a 2:1 ratio. Example: fraction 0
        // gives cosineFraction 0 and angle 0; fraction 0.5 gives cosineFraction 0.5 and angle 0.5.
        double cosineFraction = 0.5D - Math.cos(dayFraction * 3.141592653589793D) / 2.0D;
        return (float)(dayFraction * 2.0D + cosineFraction) / 3.0F;
    }

    public static int getLightLevelAmbientDarknessSpecified(class_2338 pos, int ambientDarkness, class_1936 world) {
        class_3568 lightingProvider = world.method_22336();
        class_3572 skyLightProvider = (class_3572)(Object)((ILightingProvider)lightingProvider).getSkyLightProvider();
        class_3552 blockLightProvider = (class_3552)(Object)((ILightingProvider)lightingProvider).getBlockLightProvider();

        // A missing provider counts as 0; sky light is reduced by ambientDarkness before the max,
        // e.g. block 7, sky 15, darkness 11 gives max(7, 4) = 7.
        int skyLight = skyLightProvider == null ? 0 : skyLightProvider.method_15543(pos) - ambientDarkness;
        int blockLight = blockLightProvider == null ? 0 : blockLightProvider.method_15543(pos);
        return Math.max(blockLight, skyLight);
    }

    public static int getMoonPhase(QuantumRegion region) {
        // Adding 8 before the second modulo keeps negative times in 0..7: timeOfDay -24000 gives
        // -1, then 7.
        return (int)(region.timeOfDay / 24000L % 8L + 8L) % 8;
     }

     public static int calcAmbientDarkness(QuantumRegion region) {
        // Full rain gives factor 11/16, so a daylight of 1 becomes (1 - 0.6875) * 11 = 3.4,
        // truncated to 3.
        double rainFactor = 1.0D - region.rainGradient * 5.0F / 16.0D;
        double thunderFactor = 1.0D - region.thunderGradient * 5.0F / 16.0D;
        // The cosine of the angle clamped to ±0.25 puts daylight in 0..1.
        double daylight = 0.5D + 2.0D * class_3532.method_15350(class_3532.method_15362(getSkyAngle(region) * 6.2831855F), -0.25D, 0.25D);
        // Result lies in 0..11: daylight = 1 at full day with clear weather gives 0.
        return (int)((1.0D - daylight * rainFactor * thunderFactor) * 11.0D);
     }    
}
