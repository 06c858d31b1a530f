/*
 * Applies to class_1948 but declares no accessors or invokers.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1948;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1948.class)
public interface ISpawnHelper {
}
