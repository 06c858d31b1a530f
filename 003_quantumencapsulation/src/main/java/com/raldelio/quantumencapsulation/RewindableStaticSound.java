package com.raldelio.quantumencapsulation;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import javax.sound.sampled.AudioFormat;

import net.minecraft.class_4231;

import org.lwjgl.BufferUtils;

/**
 * A static sound made of 16-bit samples. They are copied into a direct buffer in native byte
 * order, the form OpenAL reads.
 */
public class RewindableStaticSound extends class_4231 {
    public RewindableStaticSound(ShortBuffer samples, AudioFormat format, int sampleCount) {
        super(toByteBuffer(samples), format);
    }

    private static ByteBuffer toByteBuffer(ShortBuffer samples) {
        // Each 16-bit sample takes two bytes, so 4000 samples need 8000 bytes.
        ByteBuffer buffer = BufferUtils.createByteBuffer(samples.remaining() * 2);
        // A duplicate is read so the caller's buffer keeps its position. The short view writes
        // through to the byte buffer and leaves its position at 0, so all of it stays readable.
        buffer.asShortBuffer().put(samples.duplicate());
        return buffer;
    }
}
