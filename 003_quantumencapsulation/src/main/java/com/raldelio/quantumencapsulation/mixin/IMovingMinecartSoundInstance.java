/*
 * Lets callers cast a class_1108 to this interface and read its minecart field, a class_1688.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1108;
import net.minecraft.class_1688;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1108.class)
public interface IMovingMinecartSoundInstance {
    @Accessor
    class_1688 getMinecart();
}
