/*
 * Gets and sets size, sizeLerpTarget and sizeLerpTime of a class_5896 cast to this interface;
 * IWorldBorderInitializeS2CPacket exposes the same three names on class_5889.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_5896;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5896.class)
public interface IWorldBorderInterpolateSizeS2CPacket {
    @Accessor
    double getSize();

    @Accessor
    void setSize(double size);

    @Accessor
    double getSizeLerpTarget();

    @Accessor
    void setSizeLerpTarget(double sizeLerpTarget);

    @Accessor
    long getSizeLerpTime();

    @Accessor
    void setSizeLerpTime(long sizeLerpTime);
}
