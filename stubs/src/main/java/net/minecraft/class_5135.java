// Stand-in for Minecraft's DefaultAttributeRegistry (yarn name): the default attributes of each living entity type.
package net.minecraft;

public class class_5135 {
    /** A living entity's attributes where its type registered none: the movement speed. */
    private static final class_5132 LIVING = class_5132.method_26861().method_26867(class_5134.field_23719, 0.1).method_26866();

    public static class_5132 method_26873(class_1299<?> type) {
        // An unregistered type gets the speed-only default here; Minecraft returns null.
        return class_5132.DEFAULTS.getOrDefault(type, LIVING);
    }
}
