// Stand-in for Minecraft's ChunkTicketManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_3204 {
    public void method_14045() { }
    public int method_14052() { return 0; }
    public void method_17304(int distance) { }
}
