// Stand-in for Minecraft's StaticSound (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import javax.sound.sampled.AudioFormat;
import java.nio.ByteBuffer;
import java.util.OptionalInt;

public class class_4231 {
    public ByteBuffer field_18916;
    public OptionalInt method_19688() { return null; }
    public class_4231(ByteBuffer sample, AudioFormat format) { this.field_18916 = sample; }
}
