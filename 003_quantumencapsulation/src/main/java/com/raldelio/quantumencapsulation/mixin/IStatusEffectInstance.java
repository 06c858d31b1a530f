/*
 * Writes the duration field of a class_1293 cast to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1293;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1293.class)
public interface IStatusEffectInstance {
    @Accessor
    void setDuration(int duration);
}
