// Stand-in for Minecraft's CloudRenderMode (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_4063 {
    field_18162,
    field_18163;
}
