// Stand-in for Minecraft's ChunkSkyLightProvider (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3572 extends class_3558<Object, Object> {
}
