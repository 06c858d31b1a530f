/*
 * Exposes fields and methods of class_4224 to callers that cast an instance to this interface,
 * plus one static method of that class.
 */
package com.raldelio.quantumencapsulation.mixin;

import javax.sound.sampled.AudioFormat;

import net.minecraft.class_4224;
import net.minecraft.class_4234;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4224.class)
public interface ISource {
    @Accessor
    int getPointer();

    @Accessor
    class_4234 getStream();

    /**
     * Runs the target's removeProcessedBuffers and hands back its int result.
     */
    @Invoker("removeProcessedBuffers")
    int invokeRemoveProcessedBuffers();

    @Invoker("method_19640")
    void invokeMethod_19640(int i);

    @Accessor
    int getBufferSize();

    @Accessor
    void setBufferSize(int bufferSize);

    /**
     * Static invoker, called on the interface itself; its parameters set it apart from the
     * instance getBufferSize accessor, and it runs the target's static getBufferSize.
     */
    @Invoker("getBufferSize")
    static int getBufferSize(AudioFormat format, int time) {
        return 0;
    }
}
