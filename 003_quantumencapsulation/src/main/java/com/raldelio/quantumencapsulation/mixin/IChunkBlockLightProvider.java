/*
 * Invoker that calls class_3552's getLightSourceLuminance for a position packed into a long and
 * returns its int result.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_3552;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3552.class)
public interface IChunkBlockLightProvider {

    @Invoker("getLightSourceLuminance")
    int invokeGetLightSourceLuminance(long pos);
}
