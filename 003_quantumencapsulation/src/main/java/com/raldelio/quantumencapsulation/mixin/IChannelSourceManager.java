/*
 * Getter accessor for the source field, a class_4224, of the nested class class_4235.class_4236.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_4224;
import net.minecraft.class_4235;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4235.class_4236.class)
public interface IChannelSourceManager {
    @Accessor
    class_4224 getSource();
}
