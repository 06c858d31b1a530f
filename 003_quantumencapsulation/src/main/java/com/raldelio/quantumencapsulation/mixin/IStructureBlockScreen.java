/*
 * Lets callers cast a class_497 to this interface and read its structureBlock field, a class_2633.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_2633;
import net.minecraft.class_497;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_497.class)
public interface IStructureBlockScreen {
    @Accessor
    class_2633 getStructureBlock();
}
