// Stand-in for Minecraft's ? (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_4538 extends class_1920 {
}
