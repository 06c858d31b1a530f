// Stand-in for Minecraft's LightmapTextureManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_765 {
    public void method_3315() { }
    public void method_3316() { }
}
