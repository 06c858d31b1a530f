/*
 * Lets callers cast a class_1728 to this interface and read its merchant field, a class_1915.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1728;
import net.minecraft.class_1915;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1728.class)
public interface IMerchantScreenHandler {
    @Accessor
    class_1915 getMerchant();
}
