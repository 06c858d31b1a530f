// Stand-in for Minecraft's Packet (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_2596<T> {
}
