// Stand-in for Minecraft's ChunkBlockLightProvider (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3552 extends class_3558<Object, Object> {
    public int method_15474(long arg0) { return 0; }
}
