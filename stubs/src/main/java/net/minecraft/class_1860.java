// Stand-in for Minecraft's Recipe (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_1860<C extends class_1263> {
}
