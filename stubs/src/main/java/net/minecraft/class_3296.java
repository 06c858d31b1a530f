// Stand-in for Minecraft's ReloadableResourceManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_3296 extends class_3300 {
}
