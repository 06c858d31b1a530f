/*
 * Lets callers cast a class_1724 to this interface and read its entity field, a class_1496.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1496;
import net.minecraft.class_1724;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1724.class)
public interface IHorseScreenHandler {
    @Accessor
    class_1496 getEntity();
}
