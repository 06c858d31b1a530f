/*
 * Injects a cancellable callback at the head of class_4458's shouldRun, taking its class_3218 and
 * class_1646 arguments. The body is empty, so it never cancels the call or sets a result.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1646;
import net.minecraft.class_3218;
import net.minecraft.class_4458;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4458.class)
public class GoToPointOfInterestTaskMixin {
    @Inject(at = @At("HEAD"), method = "shouldRun", cancellable = true)
    private void onShouldRun(class_3218 serverWorld, class_1646 villagerEntity, CallbackInfoReturnable<Boolean> info)
    {
    }
}
