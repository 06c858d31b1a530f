/*
 * Reads and replaces the sample ByteBuffer of a class_4231 cast to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.nio.ByteBuffer;

import net.minecraft.class_4231;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4231.class)
public interface IStaticSound {
    @Accessor
    ByteBuffer getSample();

    @Accessor
    void setSample(ByteBuffer sample);
}
