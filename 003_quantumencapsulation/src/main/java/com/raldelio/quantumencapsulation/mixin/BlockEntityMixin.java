/*
 * Declares shadows for method_11017 and method_11016 of class_2586 so this mixin can reference
 * them, and adds no behaviour.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_2586.class)
public abstract class BlockEntityMixin {
    @Shadow
    public abstract class_2591<?> method_11017();

    @Shadow
    public abstract class_2338 method_11016();

}
