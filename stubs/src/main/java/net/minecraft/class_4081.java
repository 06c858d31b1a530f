// Stand-in for Minecraft's StatusEffectCategory (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_4081 {
    field_18271;
}
