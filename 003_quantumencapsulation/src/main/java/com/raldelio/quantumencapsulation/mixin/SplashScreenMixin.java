/*
 * On the first render after field_17767.method_18787() turns true, prepares reversed copies of the
 * game's sounds on a background thread while the splash is shown. The render hook creates the
 * rewindSounds directory and swaps the static field_25041 supplier for a fixed one. It then starts
 * a thread that walks every entry of the field_11156 registry. For each resolvable sound, the
 * thread writes one reversed file through IOUtil.rewindOggFile unless that file already exists.
 * The thread publishes a percentage through the volatile fields, and the renderProgressBar hook
 * copies it into field_17770 so the splash bar follows it.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.IOUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntSupplier;

import net.minecraft.class_1111;
import net.minecraft.class_1146;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3414;
import net.minecraft.class_4011;
import net.minecraft.class_425;
import net.minecraft.class_4587;
import net.minecraft.class_5253;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_425.class)
public class SplashScreenMixin {
    @Shadow @Final private class_4011 field_17767;
    @Shadow @Final private class_310 field_18217;
    @Shadow private long field_17771;
    @Shadow @Final private boolean field_18219;

    @Shadow private float field_17770;

    @Mutable
    @Shadow @Final private static IntSupplier field_25041;

    /**
     * Guards the one-time start. Only the render hook reads and writes it, so the thread is
     * started once per splash instance.
     */
    boolean first = true;

    /**
     * Written by the worker thread and read by the render thread, so both are volatile.
     */
    private volatile boolean isPreloadingSounds;
    private volatile float soundPreloadingProgress;

    @Inject(at=@At("HEAD"), method = "renderProgressBar")
    private void onRenderProgress(CallbackInfo info) {
        if(isPreloadingSounds) {
            // Overwrites the value at the head of every progress-bar render while preloading is
            // flagged.
            field_17770 = soundPreloadingProgress;
        }
    }


    @Inject(at=@At("HEAD"), method="render")
    private void onRender(class_4587 matrices, int mouseX, int mouseY, float delta, CallbackInfo info) {

        if(!field_17767.method_18787() || !first) return;
        first = false;
        File file = new File("rewindSounds");
        if(!file.exists()) file.mkdir();

        AtomicInteger processedSounds = new AtomicInteger();
        // The total is taken before the walk starts and used as the divisor for every progress
        // update.
        long total = class_2378.field_11156.method_10220().count();
        field_25041 = () -> class_5253.class_5254.method_27764(255, 0, 0, 255);
        new Thread(() -> {

            isPreloadingSounds = true;
            class_2378.field_11156.method_29722().forEach((entry) -> {
                class_3414 soundEvent = entry.getValue();
                class_2960 identifier = soundEvent.method_14833();


                class_1146 weightedSoundSet = field_18217.method_1483().method_4869(identifier);
                if(weightedSoundSet != null) {
                    class_1111 sound = weightedSoundSet.method_4887();
                    // Set to -5 for each resolvable sound and to -1 once the walk ends.
                    field_17771 = -5;

                    try {
                        // Existing files are not rewritten, so a later launch only counts them
                        // toward progress.
                        if(!new File("rewindSounds/" + identifier + "_rewind.ogg").exists()){
                            class_3298 resource = field_18217.method_1478().method_14486(sound.method_4766());
                            IOUtil.rewindOggFile(resource.method_14482(), "rewindSounds/" + identifier);

                            // Progress is computed before the increment: with a total of 200 and
                            // 50 already processed it reads 25.0, so the last file shows just
                            // under 100. Sounds with no sound set, or whose write throws
                            // IOException, never advance the count.
                            soundPreloadingProgress = ((float)processedSounds.get() / (float)total) * 100f;
                            processedSounds.addAndGet(1);
                        }else{
                            soundPreloadingProgress = ((float)processedSounds.get() / (float)total) * 100f;
                            processedSounds.addAndGet(1);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            field_17771 = -1;

        }).start();
    }
}
