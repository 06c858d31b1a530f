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
        // Time of day is taken as a fraction of the 24000-tick day, shifted a quarter day back and
        // wrapped to 0..1.
        double d = class_3532.method_15385((double)region.timeOfDay % 24000.0D / 24000.0D - 0.25D);
        // Blends that linear fraction with a cosine curve in a 2:1 ratio. Example: fraction 0
        // gives e 0 and angle 0; fraction 0.5 gives e 0.5 and angle 0.5.
        double e = 0.5D - Math.cos(d * 3.141592653589793D) / 2.0D;
        return (float)(d * 2.0D + e) / 3.0F;
    }

    public static int getLightLevelAmbientDarknessSpecified(class_2338 pos, int ambientDarkness, class_1936 world) {
        class_3568 lightingProvider = world.method_22336();
        class_3572 skyLightProvider = (class_3572)(Object)((ILightingProvider)lightingProvider).getSkyLightProvider();
        class_3552 blockLightProvider = (class_3552)(Object)((ILightingProvider)lightingProvider).getBlockLightProvider();

        // Sky light is lowered by the given darkness and may go below zero; the max with block
        // light below hides that. A missing provider counts as 0.
        int skyLight = skyLightProvider == null ? 0 : skyLightProvider.method_15543(pos) - ambientDarkness;
        int blockLight = blockLightProvider == null ? 0 : blockLightProvider.method_15543(pos);
        return Math.max(blockLight, skyLight);
    }

    public static int getMoonPhase(QuantumRegion region) {
        // Adding 8 before the second % 8 keeps negative times in 0..7. Example: timeOfDay -24000
        // gives -1, then 7.
        return (int)(region.timeOfDay / 24000L % 8L + 8L) % 8;
     }

     public static int calcAmbientDarkness(QuantumRegion region) {
        // Full rain (1.0) scales brightness by 11/16; thunder stacks on top of that.
        double g = 1.0D - (double)(region.rainGradient * 5.0F) / 16.0D;
        double h = 1.0D - (double)(region.thunderGradient * 5.0F) / 16.0D;
        double i = 0.5D + 2.0D * class_3532.method_15350((double)class_3532.method_15362(getSkyAngle(region) * 6.2831855F), -0.25D, 0.25D);
        // Result lies in 0..11: i = 1 at full day with clear weather gives 0.
        int ambientDarkness = (int)((1.0D - i * g * h) * 11.0D);
        return ambientDarkness;
     }    
}
