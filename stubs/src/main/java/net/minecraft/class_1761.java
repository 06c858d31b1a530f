// Stand-in for Minecraft's ItemGroup (yarn name): the creative inventory's tabs that the mod's items are in.
package net.minecraft;

public class class_1761 {
    /**
     * Vanilla has more tabs; this stub holds only these five.
     */
    public static final class_1761[] field_7921 = new class_1761[5];
    public static final class_1761 field_7931 = new class_1761(0, "buildingBlocks");
    public static final class_1761 field_7914 = new class_1761(1, "redstone");
    public static final class_1761 field_7932 = new class_1761(2, "misc");
    public static final class_1761 field_7916 = new class_1761(3, "combat");
    public static final class_1761 field_7929 = new class_1761(4, "materials");
    private final int index;
    private final class_2561 name;

    public class_1761(int index, String id) {
        this.index = index;
        this.name = class_2561.method_43471("itemGroup." + id);
        field_7921[index] = this;
    }

    public int method_7741() { return index; }
    public class_2561 method_7737() { return name; }
}
