// Stand-in for Minecraft's PacketByteBuf (yarn name): netty's ByteBuf with Minecraft's string and identifier codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.UUID;
import io.netty.buffer.DuplicatedByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
        // Vanilla's parent moves with this buffer (each call is handed to it): here that is this buffer itself.
        field_11695 = this;
    }

    /**
     * No length limit here; Minecraft's writeString rejects strings longer than its maximum.
     */
    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /**
     * No length check on reading either, unlike Minecraft's readString.
     */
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

    /**
     * Reads on for as many bytes as carry the high bit; Minecraft's readVarInt throws after five.
     */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }

    public UUID method_10790() { return new UUID(readLong(), readLong()); }

    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    /** A compound in NBT's binary form (a leading 0 stands for none). */
    public class_2487 method_10798() {
        try {
            return class_2507.read(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public class_2540 method_10794(class_2487 nbt) {
        try {
            class_2507.write(nbt, new ByteBufOutputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** Text as its plain string; as vanilla's JSON, no text is written as null and read back as none. */
    public class_2540 method_10805(class_2561 text) { return method_10814(text == null ? "null" : text.getString()); }
    public class_2561 method_10808() {
        String text = method_19772();
        return text.equals("null") ? null : class_2561.method_43470(text);
    }

    /**
     * Three ints here; Minecraft packs a block position into one long.
     */
    public class_2540 method_10807(class_2338 pos) {
        writeInt(pos.method_10263());
        writeInt(pos.method_10264());
        writeInt(pos.method_10260());
        return this;
    }

    public class_2338 method_10811() { return new class_2338(readInt(), readInt(), readInt()); }

    public class_2540 method_10817(Enum<?> value) { return method_10804(value.ordinal()); }
    public ByteBuf field_11695;
    public <T extends Enum<T>> T method_10818(Class<T> type) { return type.getEnumConstants()[method_10816()]; }
}
