// Stand-in for Minecraft's ChunkSection (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2826 {
    public class_2680 method_12254(int arg0, int arg1, int arg2) { return null; }
    public int method_12259() { return 0; }
    public boolean method_12262() { return false; }
}
