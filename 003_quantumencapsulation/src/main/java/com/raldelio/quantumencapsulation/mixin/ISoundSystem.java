/*
 * Reads four collections of a class_1140 cast to this interface; ISoundManager's getSoundSystem
 * yields such an instance.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1113;
import net.minecraft.class_1117;
import net.minecraft.class_1140;
import net.minecraft.class_4235;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1140.class)
public interface ISoundSystem {
    @Accessor
    Map<class_1113, class_4235.class_4236> getSources();

    /**
     * The start and end tick maps share the class_1113 key type with sources, so one key can be
     * looked up in all three.
     */
    @Accessor
    Map<class_1113, Integer> getStartTicks();

    @Accessor
    Map<class_1113, Integer> getSoundEndTicks();

    @Accessor
    List<class_1117> getSoundsToPlayNextTick();
}
