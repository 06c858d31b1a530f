// Stand-in for Minecraft's Fluid (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_3611 {
}
