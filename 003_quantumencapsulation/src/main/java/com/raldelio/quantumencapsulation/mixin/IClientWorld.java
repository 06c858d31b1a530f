/*
 * Exposes class_638's entityList and chunkManager fields and an invoker for its tickTime method.
 * Code holding a class_638 reaches them by casting to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_5574;
import net.minecraft.class_631;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_638.class)
public interface IClientWorld {
    @Accessor
    class_5574 getEntityList();
    @Invoker("tickTime")
    void invokeTickTime();
    @Accessor
    class_631 getChunkManager();
}
