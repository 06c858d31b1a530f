// Stand-in for Minecraft's ScreenTexts (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5244 {
    public static class_2561 field_24334;
    public static class_2561 field_24335;
}
