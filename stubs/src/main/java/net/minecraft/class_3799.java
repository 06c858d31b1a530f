// Stand-in for Minecraft's MinecraftClientGame (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3799 {
}
