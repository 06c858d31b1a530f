// Stand-in for Minecraft's SharedConstants (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_155 {
    public static boolean field_1125;
    public static class_6489 method_16673() { return new class_6489() { }; }
}
