// Stand-in for Minecraft's GameMode (yarn name): survival and creative.
package net.minecraft;

public enum class_1934 {
    field_9215, field_9220;
    public int method_8379() { return ordinal(); }
}
