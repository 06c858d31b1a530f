/*
 * Setter accessor that replaces the type field of a class_2586 with any class_2591.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_2586;
import net.minecraft.class_2591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2586.class)
public interface IBlockEntity {
    @Accessor
    void setType(class_2591<?> type);
}
