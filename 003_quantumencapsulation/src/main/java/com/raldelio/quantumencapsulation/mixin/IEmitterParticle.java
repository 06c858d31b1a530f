/*
 * Getter accessor returning the class_1297 stored in class_733's entity field.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_733;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_733.class)
public interface IEmitterParticle {
    @Accessor
    class_1297 getEntity();
}
