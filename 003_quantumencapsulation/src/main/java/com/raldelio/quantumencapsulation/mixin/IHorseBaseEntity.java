/*
 * Lets callers cast a class_1496 to this interface and read its items field, a class_1277.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1277;
import net.minecraft.class_1496;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1496.class)
public interface IHorseBaseEntity {
    @Accessor
    class_1277 getItems();
}
