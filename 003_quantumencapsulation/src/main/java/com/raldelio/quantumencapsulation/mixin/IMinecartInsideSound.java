/*
 * Lets callers cast a class_1107 to this interface and read its minecart and player fields.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1107;
import net.minecraft.class_1657;
import net.minecraft.class_1688;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1107.class)
public interface IMinecartInsideSound {
    @Accessor
    class_1688 getMinecart();

    @Accessor
    class_1657 getPlayer();
}
