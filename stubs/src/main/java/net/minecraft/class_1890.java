// Stand-in for Minecraft's EnchantmentHelper (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1890 {
    /** The enchantment's level on the stack (its Enchantments tag holds a level by enchantment id), 0 without it. */
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        // Vanilla reads a list of id-and-level entries instead.
        class_2487 enchantments = stack.method_7941("Enchantments");
        return enchantments == null ? 0 : enchantments.method_10550(class_2378.field_11160.method_10221(enchantment).toString());
    }
}
