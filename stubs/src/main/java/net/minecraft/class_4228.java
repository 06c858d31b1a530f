// Stand-in for Minecraft's OggAudioStream (yarn name): an Ogg Vorbis stream, decoded (with STB Vorbis) to 16-bit samples.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import javax.sound.sampled.AudioFormat;
import org.lwjgl.BufferUtils;
import org.lwjgl.stb.STBVorbis;
import org.lwjgl.system.MemoryUtil;

public class class_4228 implements class_4234 {
    public InputStream field_18909;
    public AudioFormat field_18908;
    public long field_18907;
    private final ByteBuffer samples;

    public ByteBuffer method_19721() { return method_19720(samples.remaining()); }
    @Override public void close() { }

    /**
     * Minecraft decodes page by page as samples are read; this stub reads and decodes the whole
     * stream at once, and close leaves the input open.
     */
    public class_4228(InputStream inputStream) throws IOException {
        this.field_18909 = inputStream;
        byte[] bytes = inputStream.readAllBytes();
        IntBuffer channels = BufferUtils.createIntBuffer(1), rate = BufferUtils.createIntBuffer(1);
        ShortBuffer decoded = STBVorbis.stb_vorbis_decode_memory(BufferUtils.createByteBuffer(bytes.length).put(bytes).flip(), channels, rate);
        if (decoded == null) throw new IOException("not an Ogg Vorbis stream");
        field_18908 = new AudioFormat(rate.get(0), 16, channels.get(0), true, false);
        samples = BufferUtils.createByteBuffer(decoded.remaining() * 2);
        samples.asShortBuffer().put(decoded);
        MemoryUtil.memFree(decoded);
    }

    public AudioFormat method_19719() { return field_18908; }

    /** The next samples, at most size bytes. */
    public ByteBuffer method_19720(int size) {
        ByteBuffer chunk = samples.slice().order(samples.order());
        chunk.limit(Math.min(size, chunk.remaining()));
        samples.position(samples.position() + chunk.limit());
        return chunk;
    }
}
