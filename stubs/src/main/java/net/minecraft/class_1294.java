// Stand-in for Minecraft's StatusEffects (yarn name): registers the vanilla effects used here.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5909 = class_2378.method_10226(class_2378.field_11159, "slowness", new class_1291("slowness"));
    public static final class_1291 field_5913 = class_2378.method_10226(class_2378.field_11159, "jump_boost", new class_1291("jump_boost"));
}
