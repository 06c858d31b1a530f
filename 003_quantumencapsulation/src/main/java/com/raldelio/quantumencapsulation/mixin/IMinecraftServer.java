/*
 * Lets callers cast a MinecraftServer to this interface and read its long timeReference field.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MinecraftServer.class)
public interface IMinecraftServer {
    @Accessor
    long getTimeReference();
}
