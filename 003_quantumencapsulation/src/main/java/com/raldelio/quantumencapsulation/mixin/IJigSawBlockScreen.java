/*
 * Lets callers cast a class_3742 to this interface and read its jigsaw field, a class_3751.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_3742;
import net.minecraft.class_3751;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3742.class)
public interface IJigSawBlockScreen {
    @Accessor
    class_3751 getJigsaw();
}
