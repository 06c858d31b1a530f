/*
 * Injects cancellable callbacks at the head of class_3959's getBlockShape and getFluidShape. Their
 * bodies are empty and neither cancels nor sets a return value, so both methods compute and return
 * their shapes exactly as before.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_3959;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({class_3959.class})
public class RaycastContextMixin {

    @Shadow
    @Final
    private class_3959.class_3960 field_17555;

    @Shadow
    @Final
    private class_3726 field_17557;

    @Inject(at = @At("HEAD"), method = "getBlockShape", cancellable = true)
    private void onGetBlockShape(class_2680 state, class_1922 view, class_2338 pos, CallbackInfoReturnable<class_265> info)
    {
    }

    // Same empty hook as onGetBlockShape, for fluid shapes.
    @Inject(at = @At("HEAD"), method = "getFluidShape", cancellable = true)
    private void onGetFluidShape(class_3610 state, class_1922 view, class_2338 pos, CallbackInfoReturnable<class_265> info)
    {
    }
}
