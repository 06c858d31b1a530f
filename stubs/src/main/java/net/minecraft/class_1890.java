// Stand-in for Minecraft's EnchantmentHelper (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1890 {
    public static int method_8225(class_1887 arg0, class_1799 arg1) { return 0; }
}
