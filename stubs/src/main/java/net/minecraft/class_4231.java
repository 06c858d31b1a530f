// Stand-in for Minecraft's StaticSound (yarn name): decoded samples, put in an OpenAL buffer when first played.
package net.minecraft;

import javax.sound.sampled.AudioFormat;
import java.nio.ByteBuffer;
import java.util.OptionalInt;
import org.lwjgl.openal.AL10;

public class class_4231 {
    public ByteBuffer field_18916;
    private final AudioFormat format;
    private OptionalInt buffer;

    public OptionalInt method_19688() {
        if (buffer == null) {
            buffer = OptionalInt.of(AL10.alGenBuffers());
            // Assumes 16-bit samples; vanilla reads the bit depth.
            AL10.alBufferData(buffer.getAsInt(), format.getChannels() == 1 ? AL10.AL_FORMAT_MONO16 : AL10.AL_FORMAT_STEREO16, field_18916, (int) format.getSampleRate());
        }
        return buffer;
    }

    public class_4231(ByteBuffer sample, AudioFormat format) {
        this.field_18916 = sample;
        this.format = format;
    }
}
