// Stand-in for Minecraft's Hand (yarn name).
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
