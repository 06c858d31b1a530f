/*
 * Exposes class_5131's fallback class_5132 along with its custom map and tracked set of
 * class_1324. Mixin matches each field from the getter name.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5131;
import net.minecraft.class_5132;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5131.class)
public interface IAttributeContainer {
    @Accessor
    class_5132 getFallback();

    @Accessor
    Map<class_1320, class_1324> getCustom();

    @Accessor
    Set<class_1324> getTracked();
}
