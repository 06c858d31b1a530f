/*
 * Injects at the head of onPlaced of class_2248, receiving the world, the position, the state, a
 * placer that may be null and the item stack. The hook body is empty and does not cancel, so the
 * original onPlaced runs unchanged.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2248.class)
public class BlockMixin
{
    @Inject(method = "onPlaced", at = @At("HEAD"))
    private void onPlace(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack, CallbackInfo info)
    {
    }
}
