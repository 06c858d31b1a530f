/*
 * Lets callers invoke createParticle on a class_702 cast to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_2394;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_702.class)
public interface IParticleManager {

    /**
     * Arguments pass through in order: the particle parameters, a position, then a velocity; the
     * class_703 returned is whatever the target method returns.
     */
    @Invoker("createParticle")
    <T extends class_2394> class_703 invokeCreateParticle(T parameters, double x, double y, double z,
                                                          double velocityX, double velocityY, double velocityZ);
}
