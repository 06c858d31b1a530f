/*
 * Exposes internals of class_1297 to other code: an invoker for adjustMovementForCollisions, a
 * static accessor for FLAGS whose null body Mixin replaces, and a setter for the removal reason.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1297.class)
public interface IEntity {

    @Invoker
    public class_243 invokeAdjustMovementForCollisions(class_243 movement);

    @Accessor("FLAGS")
    static class_2940<Byte> getFLAGS() {
        return null;
    }

    @Accessor
    void setRemovalReason(class_1297.class_5529 reason);
}
