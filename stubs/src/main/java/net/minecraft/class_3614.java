// Stand-in for Minecraft's Material (yarn name).
package net.minecraft;

public class class_3614 {
    public static final class_3614 field_15959 = new class_3614(false);
    public static final class_3614 field_15914 = new class_3614(false);
    public static final class_3614 field_15920 = new class_3614(true);
    public static final class_3614 field_27340 = new class_3614(false);

    /**
     * Vanilla also tracks solidity, movement blocking and more.
     */
    private final boolean liquid;

    public class_3614(boolean liquid) {
        this.liquid = liquid;
    }

    public boolean method_15797() { return liquid; }
}
