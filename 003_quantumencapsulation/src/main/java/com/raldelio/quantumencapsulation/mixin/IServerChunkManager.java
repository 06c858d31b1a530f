/*
 * Reads the threadedAnvilChunkStorage field of a class_3215; IServerChunkMananger targets the same
 * class, so one instance casts to both.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_3215;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3215.class)
public interface IServerChunkManager {
    @Accessor
    class_3898 getThreadedAnvilChunkStorage();
}
