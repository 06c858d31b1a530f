// Stand-in for Minecraft's NbtIo (yarn name): compounds written to and read from files in NBT's binary form
// (uncompressed; bytes, ints, longs, floats, doubles, strings and compounds).
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class class_2507 {
    public static void method_10630(class_2487 nbt, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeByte(10);
            out.writeUTF("");
            writeCompound(nbt, out);
        }
    }

    /** The compound in the file, or null when there is no such file. */
    public static class_2487 method_10633(File file) throws IOException {
        if (!file.exists()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
            in.readUTF();
            return readCompound(in);
        }
    }

    /** A named root compound, or a lone 0 for none, as a packet carries it. */
    static void write(class_2487 nbt, DataOutput out) throws IOException {
        if (nbt == null) {
            out.writeByte(0);
            return;
        }
        out.writeByte(10);
        out.writeUTF("");
        writeCompound(nbt, out);
    }

    static class_2487 read(DataInput in) throws IOException {
        if (in.readByte() == 0) return null;
        in.readUTF();
        return readCompound(in);
    }

    private static void writeCompound(class_2487 nbt, DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : nbt.values().entrySet()) {
            Object value = entry.getValue();
            // Only these seven types are written, and any other value makes this stub throw;
            // Minecraft's NbtIo also writes shorts, lists and the array types.
            int type = value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Long ? 4 : value instanceof Float ? 5
                    : value instanceof Double ? 6 : value instanceof String ? 8 : value instanceof class_2487 ? 10 : -1;
            if (type < 0) throw new IOException("Cannot write " + value + " as NBT");
            out.writeByte(type);
            out.writeUTF(entry.getKey());
            switch (type) {
                case 1 -> out.writeByte((Byte) value);
                case 3 -> out.writeInt((Integer) value);
                case 4 -> out.writeLong((Long) value);
                case 5 -> out.writeFloat((Float) value);
                case 6 -> out.writeDouble((Double) value);
                case 8 -> out.writeUTF((String) value);
                default -> writeCompound((class_2487) value, out);
            }
        }
        out.writeByte(0);
    }

    private static class_2487 readCompound(DataInput in) throws IOException {
        class_2487 nbt = new class_2487();
        byte type;
        while ((type = in.readByte()) != 0) {
            String key = in.readUTF();
            // Types 2, 7, 9, 11 and 12 count as unknown here, while Minecraft reads them as
            // shorts, byte arrays, lists, int arrays and long arrays.
            Object value = switch (type) {
                case 1 -> in.readByte();
                case 3 -> in.readInt();
                case 4 -> in.readLong();
                case 5 -> in.readFloat();
                case 6 -> in.readDouble();
                case 8 -> in.readUTF();
                case 10 -> readCompound(in);
                default -> throw new IOException("Unknown NBT type " + type);
            };
            nbt.values().put(key, value);
        }
        return nbt;
    }
}
