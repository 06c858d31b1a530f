// Stand-in for Minecraft's ChunkGenerator (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_2794 {
}
