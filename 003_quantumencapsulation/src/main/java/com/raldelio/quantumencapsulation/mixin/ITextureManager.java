/*
 * Reads the tickListeners set of a class_1060 cast to this interface; its elements are class_1061.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.Set;

import net.minecraft.class_1060;
import net.minecraft.class_1061;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1060.class)
public interface ITextureManager {
    @Accessor
    Set<class_1061> getTickListeners();
}
