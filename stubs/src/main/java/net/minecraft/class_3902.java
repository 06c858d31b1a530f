// Stand-in for Minecraft's Unit (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_3902 {
    field_17274;
}
