// Stand-in for Minecraft's BlockRenderType (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_2464 {
    field_11458;
}
