// Stand-in for Minecraft's ForcedChunkState (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongSet;

public class class_1932 extends class_18 {
    /**
     * Null here; vanilla returns the forced chunk set.
     */
    public LongSet method_8375() { return null; }
    public static class_1932 method_32350(class_2487 nbt) { return new class_1932(); }
}
