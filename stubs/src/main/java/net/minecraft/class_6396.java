// Stand-in for Minecraft's SystemDetails (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_6396 {
}
