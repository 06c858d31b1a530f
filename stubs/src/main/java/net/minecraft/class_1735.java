// Stand-in for Minecraft's Slot (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1735 {
    public class_1263 field_7871;
    public class_1799 method_7677() { return null; }
    public int method_34266() { return 0; }
}
