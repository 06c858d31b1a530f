/*
 * Getter accessor for the bee field of class_4510, returning its class_4466 value.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_4466;
import net.minecraft.class_4510;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4510.class)
public interface IAbstractBeeSoundInstance {
    @Accessor
    class_4466 getBee();
}
