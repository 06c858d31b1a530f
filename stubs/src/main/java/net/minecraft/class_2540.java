// Stand-in for Minecraft's PacketByteBuf (yarn name): netty's ByteBuf with Minecraft's string and identifier codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.UUID;
import io.netty.buffer.DuplicatedByteBuf;
import java.nio.charset.StandardCharsets;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        byte[] bytes = new byte[method_10816()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return new class_2960(method_19772());
    }

    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }

    public UUID method_10790() { return null; }
    public class_2540 method_10797(UUID arg0) { return null; }
    public class_2487 method_10798() { return null; }
    public class_2540 method_10805(class_2561 arg0) { return null; }
    public class_2540 method_10807(class_2338 arg0) { return null; }
    public class_2561 method_10808() { return null; }
    public class_2338 method_10811() { return null; }
    public class_2540 method_10817(Enum arg0) { return null; }
    public ByteBuf field_11695;
    public <T extends Enum<T>> T method_10818(Class<T> type) { return type.getEnumConstants()[method_10816()]; }
}
