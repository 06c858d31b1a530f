// Stand-in for Minecraft's Framebuffer (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_276 {
    public void method_1235(boolean arg0) { }
    public void method_1237(int arg0, int arg1) { }
    public void method_1240() { }
}
