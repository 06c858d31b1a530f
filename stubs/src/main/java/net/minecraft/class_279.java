// Stand-in for Minecraft's ? (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_279 {
}
