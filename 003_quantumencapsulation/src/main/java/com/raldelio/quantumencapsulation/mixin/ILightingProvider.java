/*
 * Reads two class_3558 fields of a class_3568 cast to this interface, skyLightProvider and
 * blockLightProvider, with their type arguments left as wildcards.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_3558;
import net.minecraft.class_3568;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3568.class)
public interface ILightingProvider {
    @Accessor
    class_3558<?, ?> getSkyLightProvider();

    @Accessor
    class_3558<?, ?> getBlockLightProvider();
}
