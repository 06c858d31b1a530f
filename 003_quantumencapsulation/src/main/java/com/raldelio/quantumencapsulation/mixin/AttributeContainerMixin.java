/*
 * Exposes three private members of class_5131 to this mixin as shadows: the map field_23709,
 * field_23711 and method_26845. It adds no behaviour of its own.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.Map;

import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5131;
import net.minecraft.class_5132;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_5131.class)
public abstract class AttributeContainerMixin {
    @Final
    @Shadow
    private Map<class_1320, class_1324> field_23709;

    @Final
    @Shadow
    private class_5132 field_23711;

    @Shadow
    protected abstract void method_26845(class_1324 attribute);
}
