package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_761;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_761.class)
public interface IWorldRenderer {
    /**
     * Generated getter for the renderer's entity render dispatcher.
     */
    @Accessor
    class_898 getEntityRenderDispatcher();
}
