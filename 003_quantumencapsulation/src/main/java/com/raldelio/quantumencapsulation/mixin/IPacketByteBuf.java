/*
 * Reads the parent field of a class_2540, typed as a Netty ByteBuf, through a cast to this
 * interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2540;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2540.class)
public interface IPacketByteBuf {
    @Accessor
    ByteBuf getParent();
}
