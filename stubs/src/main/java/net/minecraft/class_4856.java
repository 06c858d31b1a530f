// Stand-in for Minecraft's RepeatingAudioStream (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.io.InputStream;

public class class_4856 implements class_4234 {
    public class_4234 field_22444;
    @Override public void close() { }

    public interface class_4857 {
        class_4234 create(java.io.InputStream inputStream) throws java.io.IOException;
    }
    /**
     * Ignores both; vanilla builds field_22444 from them.
     */
    public class_4856(class_4857 delegateFactory, InputStream inputStream) throws java.io.IOException { }
    public javax.sound.sampled.AudioFormat method_19719() { return field_22444 == null ? null : field_22444.method_19719(); }
    public java.nio.ByteBuffer method_19720(int size) throws java.io.IOException { return field_22444.method_19720(size); }
}
