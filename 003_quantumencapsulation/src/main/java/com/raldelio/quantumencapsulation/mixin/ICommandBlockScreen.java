/*
 * Getter accessor for the blockEntity field of class_477, returning its class_2593 value.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_2593;
import net.minecraft.class_477;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_477.class)
public interface ICommandBlockScreen {
    @Accessor
    class_2593 getBlockEntity();
}
