/*
 * Gets and sets only sizeLerpTarget of a class_5897 cast to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_5897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5897.class)
public interface IWorldBorderSizeChangedS2CPacket {
    @Accessor
    double getSizeLerpTarget();

    @Accessor
    void setSizeLerpTarget(double sizeLerpTarget);
}
