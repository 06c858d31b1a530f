/*
 * Reads the worldProperties and entityList fields of a class_3218 cast to this interface, typed
 * class_5268 and class_5574.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_3218;
import net.minecraft.class_5268;
import net.minecraft.class_5574;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3218.class)
public interface IServerWorld {
    @Accessor
    class_5268 getWorldProperties();

    @Accessor
    class_5574 getEntityList();
}
