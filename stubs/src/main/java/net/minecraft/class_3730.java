// Stand-in for Minecraft's SpawnReason (yarn name).
package net.minecraft;

public enum class_3730 {
    field_16459,
    field_16465
}
