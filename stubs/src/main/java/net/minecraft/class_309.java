// Stand-in for Minecraft's Keyboard (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_309 {
    public void method_1462(boolean arg0) { }
    public void method_1474() { }
}
