// Stand-in for Minecraft's DrawableHelper (yarn name).
package net.minecraft;

public abstract class class_332 {
}
