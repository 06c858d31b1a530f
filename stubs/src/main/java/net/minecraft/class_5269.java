// Stand-in for Minecraft's MutableWorldProperties (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_5269 extends class_5217 {
}
