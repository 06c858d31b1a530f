/*
 * Getter accessor for the player field of class_1103, typed as class_746.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1103;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1103.class)
public interface IElytraSoundInstance {
    @Accessor
    class_746 getPlayer();
}
