/*
 * Reads and writes tickTime and tickDelta of a class_317 cast to this interface, and reads its
 * prevTimeMillis field.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_317;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_317.class)
public interface IRenderTickCounter {
    @Accessor
    void setTickTime(float tickTime);

    @Accessor
    long getPrevTimeMillis();

    @Accessor
    void setTickDelta(float tickDelta);

    @Accessor
    float getTickDelta();

    @Accessor
    float getTickTime();
}
