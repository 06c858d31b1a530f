// Stand-in for Minecraft's GraphicsMode (yarn name): the graphics option's value.
package net.minecraft;

public enum class_5365 {
    field_25428;
}
