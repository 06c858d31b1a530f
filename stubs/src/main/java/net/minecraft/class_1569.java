// Stand-in for Minecraft's Monster (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_1569 {
}
