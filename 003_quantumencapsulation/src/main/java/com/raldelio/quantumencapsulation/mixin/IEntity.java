package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1297.class)
public interface IEntity {
    /**
     * Sets the removal reason without running the usual removal path.
     */
    @Accessor
    void setRemovalReason(class_1297.class_5529 reason);
}
