/*
 * Reads the long pointer field of a class_4228 cast to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_4228;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4228.class)
public interface IOggAudioStream {
    @Accessor
    long getPointer();
}
