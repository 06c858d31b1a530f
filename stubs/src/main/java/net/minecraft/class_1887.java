// Stand-in for Minecraft's Enchantment (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_1887 {
    public int method_8182(int arg0) { return 0; }
    /**
     * Zero here; vanilla's default max and min levels are one.
     */
    public int method_8183() { return 0; }
    public int method_8187() { return 0; }

    public enum class_1888 {
        field_9088;
    }
    protected class_1887(class_1887.class_1888 rarity, class_1886 target, class_1304[] slotTypes) { }
}
