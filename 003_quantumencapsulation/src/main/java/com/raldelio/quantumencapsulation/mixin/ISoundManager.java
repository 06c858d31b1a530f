/*
 * Lets callers cast a class_1144 to this interface and read its soundSystem field, a class_1140.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1140;
import net.minecraft.class_1144;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1144.class)
public interface ISoundManager {
    @Accessor
    class_1140 getSoundSystem();
}
