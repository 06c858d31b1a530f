/*
 * Declares access to class_2874's static method_28533 through @Shadow. Mixin links calls to the
 * target's own method, so the null-returning body here is not used.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_5284;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_2874.class)
public class DimensionTypeMixin {
    @Shadow private static class_2794 method_28533(class_2378<class_1959> biomeRegistry, class_2378<class_5284> chunkGeneratorSettingsRegistry, long seed) {
        return null;
    }
}
