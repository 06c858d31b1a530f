// Stand-in for Minecraft's ResourceReload (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_4011 {
    default boolean method_18787() { return false; }
}
