// Stand-in for Minecraft's BlockPos (yarn name): the integer position of a block.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(double x, double y, double z) {
        super(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    public class_2338(class_2374 pos) {
        this(pos.method_10216(), pos.method_10214(), pos.method_10215());
    }

    public class_2338 method_10069(int x, int y, int z) {
        return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z);
    }

    public class_2338 method_10081(class_2382 vec) {
        return method_10069(vec.method_10263(), vec.method_10264(), vec.method_10260());
    }

    public String toString() { return "BlockPos{x=" + method_10263() + ", y=" + method_10264() + ", z=" + method_10260() + "}"; }

    public class_2338 method_10077(int distance) { return method_10069(0, 0, distance); }
    public class_2338 method_10086(int distance) { return method_10069(0, distance, 0); }
    public class_2338 method_10089(int distance) { return method_10069(distance, 0, 0); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10093(class_2350 direction) { return method_10069(direction.method_10148(), direction.method_10164(), direction.method_10165()); }
    public class_2338 method_10062() { return this; }
    public long method_10063() { return ((long) method_10263() & 0x3FFFFFFL) << 38 | ((long) method_10260() & 0x3FFFFFFL) << 12 | (long) method_10264() & 0xFFFL; }
    public class_2338.class_2339 method_25503() { return new class_2339(method_10263(), method_10264(), method_10260()); }

    /** A position that changes in place, as the game uses for walks over many positions. */
    public static class class_2339 extends class_2338 {
        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339 method_10103(int x, int y, int z) {
            set(x, y, z);
            return this;
        }

        public class_2339 method_10100(int dx, int dy, int dz) { return method_10103(method_10263() + dx, method_10264() + dy, method_10260() + dz); }
        public class_2339 method_33097(int x) { return method_10103(x, method_10264(), method_10260()); }
        public class_2339 method_33098(int y) { return method_10103(method_10263(), y, method_10260()); }
        public class_2339 method_33099(int z) { return method_10103(method_10263(), method_10264(), z); }

        @Override
        public class_2338 method_10062() { return new class_2338(method_10263(), method_10264(), method_10260()); }
    }
}
