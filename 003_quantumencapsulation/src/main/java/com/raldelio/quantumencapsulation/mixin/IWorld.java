/*
 * Reads the current and previous rain and thunder gradient floats of a class_1937 cast to this
 * interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1937.class)
public interface IWorld {
    @Accessor
    float getRainGradient();

    @Accessor
    float getThunderGradient();

    @Accessor
    float getThunderGradientPrev();

    @Accessor
    float getRainGradientPrev();
}
