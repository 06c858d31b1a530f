/*
 * Lets callers cast a class_498 to this interface and read its sign field, a class_2625.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_2625;
import net.minecraft.class_498;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_498.class)
public interface ISignEditScreen {
    @Accessor
    class_2625 getSign();
}
