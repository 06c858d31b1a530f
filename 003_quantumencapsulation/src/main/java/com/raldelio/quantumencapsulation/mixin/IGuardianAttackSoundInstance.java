/*
 * Getter accessor returning the class_1577 held in the guardian field of class_1105.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1105;
import net.minecraft.class_1577;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1105.class)
public interface IGuardianAttackSoundInstance {
    @Accessor
    class_1577 getGuardian();
}
