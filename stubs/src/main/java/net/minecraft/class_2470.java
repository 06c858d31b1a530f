// Stand-in for Minecraft's BlockRotation (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_2470 {
    field_11463,
    field_11464,
    field_11465,
    field_11467;
}
