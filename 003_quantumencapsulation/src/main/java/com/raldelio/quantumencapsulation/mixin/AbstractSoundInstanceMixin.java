/*
 * Guards the getVolume and getPitch accessors of class_1102. While field_5444 is null, they return
 * the raw field_5442 (volume) or field_5441 (pitch) at once and skip the original body. Once
 * field_5444 is set, neither hook acts and the original methods run.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1102;
import net.minecraft.class_1111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1102.class)
public class AbstractSoundInstanceMixin {
    @Shadow
    protected class_1111 field_5444;

    @Shadow
    protected float field_5442;

    @Shadow
    protected float field_5441;

    @Inject(method = "getVolume", at = @At("HEAD"), cancellable = true)
    private void onGetVolume(CallbackInfoReturnable<Float> info) {
        if (this.field_5444 == null) {
            info.setReturnValue(this.field_5442);
            return;
        }
    }

    @Inject(method = "getPitch", at = @At("HEAD"), cancellable = true)
    private void onGetPitch(CallbackInfoReturnable<Float> info) {
        if (this.field_5444 == null) {
            info.setReturnValue(this.field_5441);
            return;
        }
    }
}
