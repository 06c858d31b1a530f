/*
 * Decodes a whole Ogg Vorbis stream into memory once, then serves its 16-bit samples either
 * forwards or frame-reversed. The constructor reads the stream into a byte buffer and opens it
 * with STBVorbis. It decodes every sample interleaved into a forward buffer and builds a second
 * buffer with the frames in reverse order, then closes the decoder and the input stream.
 * getBuffer() picks one of the two buffers by the rewind flag, and getBuffer(int) steps through
 * that choice in fixed-size chunks using currentOffset, which both directions share.
 */
package com.raldelio.quantumencapsulation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.sound.sampled.AudioFormat;

import org.lwjgl.BufferUtils;
import org.lwjgl.stb.STBVorbis;
import org.lwjgl.stb.STBVorbisInfo;
import org.lwjgl.system.MemoryUtil;

public class RewindableOggAudioStream {
    InputStream inputStream;
    long pointer;
    AudioFormat audioFormat;
    ByteBuffer buffer;
    private final ShortBuffer shortBuffer;
    ShortBuffer rewindBuffer;

    boolean rewind;

    /**
     * Samples per channel, so the interleaved short count is this times the channel count.
     */
    int sampleCount;

    public int getSampleCount() {
        return sampleCount;
    }

    public RewindableOggAudioStream(InputStream inputStream, boolean repeating, boolean rewind) throws IOException {
        this.inputStream = inputStream;
        this.repeating = repeating;
        this.rewind = rewind;
        ByteBuffer vorbis;
        {
            // Allocate memory for buffer
            vorbis = IOUtil.ioResourceToByteBuffer(inputStream, 32768);
        }
        IntBuffer error = BufferUtils.createIntBuffer(1);

        // Open the vorbis file
        pointer = STBVorbis.stb_vorbis_open_memory(vorbis, error, null);
        // A zero handle means opening failed; error then holds the stb code, which goes into the
        // exception message.
        if (pointer == 0L) {
            throw new RuntimeException("Failed to open Ogg Vorbis file. Error: " + error.get(0));
        }

        // Get the file info
        try (STBVorbisInfo info = STBVorbisInfo.malloc()) {
            STBVorbis.stb_vorbis_get_info(pointer, info);

            int channels = info.channels();
            this.audioFormat = new AudioFormat(info.sample_rate(), 16, channels, true, true);
            sampleCount = STBVorbis.stb_vorbis_stream_length_in_samples(pointer);

            ShortBuffer pcm = BufferUtils.createShortBuffer(sampleCount * channels);
            STBVorbis.stb_vorbis_get_samples_short_interleaved(pointer, channels, pcm);
            short[] audioData = new short[pcm.capacity()];
            pcm.get(audioData);

            // Frames (one sample per channel) are reversed, each keeping its channel order. For a
            // length of 6 in stereo, the frame at 0-1 goes to 4-5 and the frame at 4-5 goes to 0-1.
            int reversedIndex = audioData.length - channels;
            short[] rewindAudioData = new short[pcm.capacity()];
            for (int i = 0; i < audioData.length; i += channels) {
                //Reverse
                System.arraycopy(audioData, i, rewindAudioData, reversedIndex, channels);
                reversedIndex -= channels;
            }
            rewindBuffer = BufferUtils.createShortBuffer(pcm.capacity());
            rewindBuffer.put(rewindAudioData);
            rewindBuffer.flip();

            shortBuffer = BufferUtils.createShortBuffer(pcm.capacity());
            shortBuffer.put(audioData);
            shortBuffer.flip();
            // All audio now lives in the Java-side buffers, so no further decoder calls are
            // needed.
            STBVorbis.stb_vorbis_close(pointer);
            inputStream.close();
        }
    }

    public void close() throws Exception {
        MemoryUtil.memFree(buffer);
    }

    public AudioFormat getFormat() {
        return audioFormat;
    }

    public ShortBuffer getBuffer() {
        // Each call returns a fresh duplicate, so callers get their own position and limit
        // starting at zero while sharing the contents.
        return rewind ? rewindBuffer.duplicate() : shortBuffer.duplicate();
    }
    int currentOffset = 0;
    boolean repeating = false;

    public void setRewind(boolean rewind) {
        this.rewind = rewind;
    }

    public ShortBuffer getBuffer(int size) {
        ShortBuffer subBuffer = getBuffer();

        // size is in bytes at two per short: size 4096 reads 2048 shorts and advances
        // currentOffset by 2048, and an odd size drops the last byte.
        short[] shorts = new short[size / 2];
        try {
            // currentOffset counts shorts from the start of whichever buffer is current, so
            // toggling rewind continues at the same index in the other buffer.
            subBuffer.position(currentOffset);
            subBuffer.get(shorts, 0, size / 2);

            ShortBuffer outBuffer = ShortBuffer.allocate(size / 2);
            outBuffer.put(shorts);
            outBuffer.flip();

            this.currentOffset += size / 2;
            return outBuffer;
        }
        catch (BufferUnderflowException e) {
            e.printStackTrace();
            if (repeating) {
                currentOffset = 0;
            }
        }
        return null;
    }
}
