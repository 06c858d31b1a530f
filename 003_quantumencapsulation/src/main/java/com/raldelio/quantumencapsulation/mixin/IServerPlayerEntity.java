/*
 * Lets callers cast a class_3222 to this interface and read its screenHandlerSyncHandler field, a
 * class_5916.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_3222;
import net.minecraft.class_5916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3222.class)
public interface IServerPlayerEntity {
    @Accessor
    class_5916 getScreenHandlerSyncHandler();
}
