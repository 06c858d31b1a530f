// Stand-in for Minecraft's StatusEffects (yarn name).
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5913 = new class_1291("jump_boost");
}
