/*
 * Reads two fields of a class_4237 cast to this interface: its resourceManager and its
 * loadedSounds map.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_4231;
import net.minecraft.class_4237;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4237.class)
public interface ISoundLoader {
    @Accessor
    class_3300 getResourceManager();

    /**
     * The values are futures, so an entry can be present before its class_4231 has completed.
     */
    @Accessor
    Map<class_2960, CompletableFuture<class_4231>> getLoadedSounds();
}
