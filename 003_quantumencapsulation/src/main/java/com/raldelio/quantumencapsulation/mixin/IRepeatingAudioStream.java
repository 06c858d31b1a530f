/*
 * Reads the delegate field of a class_4856, a class_4234, through a cast to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_4234;
import net.minecraft.class_4856;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4856.class)
public interface IRepeatingAudioStream {
    @Accessor
    class_4234 getDelegate();
}
