// Stand-in for Minecraft's SoundCategory (yarn name).
package net.minecraft;

public enum class_3419 {
    field_15250,
    field_15245,
    field_15254,
    field_15248;

    public String method_14840() { return null; }
}
