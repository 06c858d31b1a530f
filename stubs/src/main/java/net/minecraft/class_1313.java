// Stand-in for Minecraft's MovementType (yarn name).
package net.minecraft;

public enum class_1313 {
    field_6308,
    field_6305
}
