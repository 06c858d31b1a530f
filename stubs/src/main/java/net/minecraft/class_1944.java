// Stand-in for Minecraft's LightType (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_1944 {
    field_9282,
    field_9284;
}
