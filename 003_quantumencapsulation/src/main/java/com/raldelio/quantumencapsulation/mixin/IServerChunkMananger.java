/*
 * Calls getChunkHolder on a class_3215 cast to this interface; Mixin takes that name by dropping
 * invoke from the method name.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_3193;
import net.minecraft.class_3215;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3215.class)
public interface IServerChunkMananger {
    @Invoker
    class_3193 invokeGetChunkHolder(long chunkPos);
}
