// Stand-in for Minecraft's OggAudioStream (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.io.InputStream;
import java.nio.ByteBuffer;
import javax.sound.sampled.AudioFormat;

public class class_4228 implements class_4234 {
    public InputStream field_18909;
    public AudioFormat field_18908;
    public long field_18907;
    public ByteBuffer method_19721() { return null; }
    @Override public void close() { }
    public class_4228(InputStream inputStream) throws java.io.IOException { this.field_18909 = inputStream; }
    public AudioFormat method_19719() { return field_18908; }
    public ByteBuffer method_19720(int size) throws java.io.IOException { return ByteBuffer.allocateDirect(0); }
}
