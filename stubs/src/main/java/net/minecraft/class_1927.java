// Stand-in for Minecraft's Explosion (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1927 {

    public enum class_4179 {
        field_18687;
    }
}
