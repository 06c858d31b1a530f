// Stand-in for Minecraft's Option (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_316 {
    public static class_4067 field_1935;
}
