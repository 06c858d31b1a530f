/*
 * Invoker that lets outside code run class_3204's purge method, which takes no arguments and
 * returns nothing.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_3204;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3204.class)
public interface IChunkTicketManager {
    @Invoker("purge")
    void invokePurge();
}
