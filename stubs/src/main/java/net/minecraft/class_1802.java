// Stand-in for Minecraft's Items (yarn name): the vanilla items the mod and the host name.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8745 = register("leather", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8267 = register("leather_helmet", new class_4057(class_1740.field_7897, class_1304.field_6169, new class_1792.class_1793().method_7889(1)));

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10226(class_2378.field_11142, id, item);
    }

    public class_1792 field_28859;
}
