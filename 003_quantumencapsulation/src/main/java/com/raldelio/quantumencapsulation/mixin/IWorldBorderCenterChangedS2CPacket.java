/*
 * Reads and writes centerX and centerZ of a class_5895 cast to this interface, so a packet's
 * center can be changed in place.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_5895;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5895.class)
public interface IWorldBorderCenterChangedS2CPacket {
    @Accessor
    void setCenterX(double centerX);

    @Accessor
    void setCenterZ(double centerZ);

    @Accessor
    double getCenterX();

    @Accessor
    double getCenterZ();
}
