/*
 * Hooks the head of class_1703's onSlotClick with a handler that does nothing. It is not
 * cancellable, so the original method runs unchanged on every slot click.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public class ScreenHandlerMixin {
    /**
     * Receives the slot index, button, class_1713 and class_1657 arguments but ignores them all.
     */
    @Inject(at = @At("HEAD"), method = "onSlotClick")
    private void onSlotClick(int slotIndex, int button, class_1713 type, class_1657 player, CallbackInfo info) {
    }
}
