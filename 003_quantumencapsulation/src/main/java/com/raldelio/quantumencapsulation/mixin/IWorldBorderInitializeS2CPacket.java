/*
 * Gives get and set access to eight fields of a class_5889 cast to this interface: center X and Z,
 * size, size lerp target and time, max radius, and warning blocks and time.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_5889;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5889.class)
public interface IWorldBorderInitializeS2CPacket {
    @Accessor
    double getCenterX();

    @Accessor
    void setCenterX(double centerX);

    @Accessor
    double getCenterZ();

    @Accessor
    void setCenterZ(double centerZ);

    @Accessor
    double getSize();

    @Accessor
    void setSize(double size);

    @Accessor
    double getSizeLerpTarget();

    @Accessor
    void setSizeLerpTarget(double sizeLerpTarget);

    /**
     * The long type must match the field for Mixin to find it, unlike the int fields that follow.
     */
    @Accessor
    long getSizeLerpTime();

    @Accessor
    void setSizeLerpTime(long sizeLerpTime);

    @Accessor
    int getMaxRadius();

    @Accessor
    void setMaxRadius(int maxRadius);

    @Accessor
    int getWarningBlocks();

    @Accessor
    void setWarningBlocks(int warningBlocks);

    @Accessor
    int getWarningTime();

    @Accessor
    void setWarningTime(int warningTime);

}
