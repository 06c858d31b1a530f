/*
 * Mixin accessor interface that lets other code read class_310's render tick counter field through
 * a getter generated by Mixin.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_310;
import net.minecraft.class_317;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_310.class)
public interface IMinecraftClient {
    @Accessor
    class_317 getRenderTickCounter();
}
