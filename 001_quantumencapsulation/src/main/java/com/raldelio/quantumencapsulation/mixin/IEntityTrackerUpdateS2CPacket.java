/*
 * Declares an empty mixin interface on class_2739 that adds no members.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_2739;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2739.class)
public interface IEntityTrackerUpdateS2CPacket {

}
