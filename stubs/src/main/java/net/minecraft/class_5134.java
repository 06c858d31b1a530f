// Stand-in for Minecraft's EntityAttributes (yarn name).
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23719 = new class_1320("attribute.name.generic.movement_speed", 0.7);
}
