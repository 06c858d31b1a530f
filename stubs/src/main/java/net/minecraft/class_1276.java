// Stand-in for Minecraft's Snooper (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1276 {
    public boolean method_5483() { return false; }
    public void method_5485() { }
    public void method_5482() { }
}
