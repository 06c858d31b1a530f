/*
 * Static getter accessor for class_2336's CONTAINER_NAME field, a class_2561. Because it is
 * static, it is called on this interface itself rather than through a cast instance.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_2336;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2336.class)
public interface IEnderChestBlock {
    @Accessor
    static class_2561 getCONTAINER_NAME() {
        return null;
    }
}
