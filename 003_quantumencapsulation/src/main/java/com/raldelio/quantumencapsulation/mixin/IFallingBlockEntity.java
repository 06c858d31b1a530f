/*
 * Setter accessor that overwrites the block field of a class_1540 with the given class_2680 state.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1540;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1540.class)
public interface IFallingBlockEntity {
    @Accessor
    void setBlock(class_2680 blockState);
}
