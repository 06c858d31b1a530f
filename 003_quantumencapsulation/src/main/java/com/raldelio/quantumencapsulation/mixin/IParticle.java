/*
 * Mixin accessors on class_703: each getter returns the field its name implies, read from a
 * class_703 instance cast to IParticle.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads a particle's position and velocity.
 */
@Mixin(class_703.class)
public interface IParticle {
    @Accessor
    double getX();

    @Accessor
    double getY();

    @Accessor
    double getZ();

    @Accessor
    double getVelocityX();

    @Accessor
    double getVelocityY();

    @Accessor
    double getVelocityZ();
}
