/*
 * Getter accessor for class_3193's playersWatchingChunkProvider field, typed as the nested
 * class_3193.class_3897.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_3193;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3193.class)
public interface IChunkHolder {
    @Accessor
    class_3193.class_3897 getPlayersWatchingChunkProvider();
}
