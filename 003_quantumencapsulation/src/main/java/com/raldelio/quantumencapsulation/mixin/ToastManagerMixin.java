/*
 * Hooks the head of add with an empty handler that does not cancel, so every toast still goes
 * through the original add unchanged.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_310;
import net.minecraft.class_368;
import net.minecraft.class_374;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_374.class)
public class ToastManagerMixin {
    @Shadow @Final private class_310 field_2238;

    @Inject(at=@At("HEAD"), method="add")
    private void onAdd(class_368 toast, CallbackInfo info) {
    }
}
