// Stand-in for Minecraft's Stat (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3445<T> {
}
