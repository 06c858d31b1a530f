// Stand-in for Minecraft's Toast (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_368 {
}
