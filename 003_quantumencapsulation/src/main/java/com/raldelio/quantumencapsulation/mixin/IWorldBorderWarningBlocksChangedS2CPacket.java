/*
 * Gets and sets the int warningBlocks field of a class_5899 cast to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_5899;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5899.class)
public interface IWorldBorderWarningBlocksChangedS2CPacket {
    @Accessor
    int getWarningBlocks();

    @Accessor
    void setWarningBlocks(int warningBlocks);
}
