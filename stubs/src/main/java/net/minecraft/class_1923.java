// Stand-in for Minecraft's ChunkPos (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1923 {
    public int field_9180;
    public int field_9181;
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
    public int method_8328() { return field_9180 << 4; }
}
