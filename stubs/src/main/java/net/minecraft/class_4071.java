// Stand-in for Minecraft's Overlay (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_4071 {
    public boolean method_18640() { return false; }
}
