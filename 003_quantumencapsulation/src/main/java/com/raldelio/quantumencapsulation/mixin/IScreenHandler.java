/*
 * Reads the type and properties fields of a class_1703 cast to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_3915;
import net.minecraft.class_3917;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1703.class)
public interface IScreenHandler {
    /**
     * The wildcard leaves class_3917's type argument unknown to callers.
     */
    @Accessor("type")
    class_3917<?> getType();

    @Accessor
    List<class_3915> getProperties();
}
