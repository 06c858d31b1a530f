// Stand-in for Minecraft's ChunkRandom (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Random;

public class class_2919 extends java.util.Random implements class_5819 {
    /**
     * Null here; vanilla returns a seeded Random.
     */
    public static Random method_12662(int arg0, int arg1, long arg2, long arg3) { return null; }
    public class_2919() { }
    public class_2919(long seed) {
        super(seed);
    }
    public int method_43048(int bound) { return nextInt(bound); }
    public boolean method_43056() { return nextBoolean(); }
}
