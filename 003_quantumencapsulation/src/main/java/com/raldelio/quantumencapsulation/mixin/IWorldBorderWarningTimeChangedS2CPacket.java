/*
 * Gets and sets the int warningTime field of a class_5898 cast to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_5898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5898.class)
public interface IWorldBorderWarningTimeChangedS2CPacket {
    @Accessor
    int getWarningTime();

    @Accessor
    void setWarningTime(int warningTime);
}
