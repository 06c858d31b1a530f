/*
 * Hooks the start of class_4237's loadStreamed with access to its final class_3300 field. The
 * handler neither sets a return value nor cancels, so loadStreamed runs exactly as it would
 * without it.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_4234;
import net.minecraft.class_4237;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4237.class)
public class SoundLoaderMixin {
    @Shadow @Final private class_3300 field_18943;

    @Inject(
            at = @At("HEAD"),
            method = "loadStreamed",
            cancellable = true
    )
    private void onLoadStreamed(class_2960 id, boolean repeatInstantly, CallbackInfoReturnable<CompletableFuture<class_4234>> cir) {

    }
}
