/*
 * Getter accessor returning the class_1297 held in class_1106's entity field.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1106;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1106.class)
public interface IEntityTrackingSound {
    @Accessor
    class_1297 getEntity();
}
