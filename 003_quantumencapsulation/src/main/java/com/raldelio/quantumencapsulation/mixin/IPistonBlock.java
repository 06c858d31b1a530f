/*
 * Writes the sticky field of a class_2665 cast to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_2665;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2665.class)
public interface IPistonBlock {
    @Accessor
    void setSticky(boolean sticky);
}
