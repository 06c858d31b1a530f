// Stand-in for Minecraft's EntityInteraction (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_4151 {
}
