// Stand-in for Minecraft's ? (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3449 {
    public boolean method_16657() { return false; }
}
