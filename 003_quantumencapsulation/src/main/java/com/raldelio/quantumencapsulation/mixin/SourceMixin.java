/*
 * Adds an int field k, starting at 0, to class_4224. It shadows field_18896, field_18895,
 * field_18893, the logger and several methods, and hooks the head of method_19640 and setStream.
 * Both handlers are empty and never cancel, so both targets run unchanged.
 */
package com.raldelio.quantumencapsulation.mixin;

import javax.sound.sampled.AudioFormat;

import net.minecraft.class_4224;
import net.minecraft.class_4234;

import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4224.class)
public abstract class SourceMixin {
    @Shadow @Nullable private class_4234 field_18896;

    @Shadow private int field_18895;
    @Shadow @Final private int field_18893;
    @Shadow @Final private static Logger field_18892;

    @Shadow protected abstract int method_19660();

    @Shadow protected abstract void method_19640(int ptr);

    /**
     * Static shadows need a body to compile; Mixin binds calls to the target's method_19644.
     */
    @Shadow private static int method_19644(AudioFormat format, int size) {return 0;}

    @Shadow public abstract boolean method_19656();

    private int k = 0;

    @Inject(at = @At("HEAD"), method = "method_19640", cancellable = true)
    private void onStreamTick(int ptr, CallbackInfo info) {
    }

    @Inject(at = @At("HEAD"), method = "setStream", cancellable = true)
    private void onSetStream(class_4234 audioStream, CallbackInfo info) {
    }

}
