// Stand-in for Minecraft's EnchantmentTarget (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_1886 {
    field_9074;
}
