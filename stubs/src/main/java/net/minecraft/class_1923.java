// Stand-in for Minecraft's ChunkPos (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1923 {
    public final int field_9180;
    public final int field_9181;
    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }
    public class_1923(class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }
    public class_1923(long pos) {
        this((int) pos, (int) (pos >> 32));
    }
    public long method_8324() { return (long) field_9181 & 4294967295L | ((long) field_9180 & 4294967295L) << 32; }
    public int method_8326() { return field_9181 << 4; }
    public int method_8327() { return (field_9181 << 4) + 15; }
    public int method_8329() { return (field_9180 << 4) + 15; }
    public int method_8328() { return field_9180 << 4; }

    @Override
    public boolean equals(Object o) { return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }

    /**
     * Not vanilla's hash formula; equal positions still hash alike.
     */
    @Override
    public int hashCode() { return Long.hashCode(method_8324()); }

    @Override
    public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
