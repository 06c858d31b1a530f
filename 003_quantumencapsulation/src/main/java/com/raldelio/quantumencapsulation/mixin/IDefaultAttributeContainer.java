/*
 * Getter accessor for class_5132's instances map from class_1320 to class_1324.
 * IAttributeContainer's getFallback returns a class_5132 it applies to.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.Map;

import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5132;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5132.class)
public interface IDefaultAttributeContainer {
    @Accessor
    Map<class_1320, class_1324> getInstances();
}
