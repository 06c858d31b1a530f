// Stand-in for Minecraft's AudioStream (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.io.IOException;
import java.nio.ByteBuffer;
import javax.sound.sampled.AudioFormat;

public interface class_4234 extends java.io.Closeable {
    AudioFormat method_19719();
    ByteBuffer method_19720(int size) throws IOException;
}
