// Stand-in for Minecraft's ItemCooldownManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1796 {
    public void method_7903() { }
}
