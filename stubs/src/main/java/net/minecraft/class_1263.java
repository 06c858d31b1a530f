// Stand-in for Minecraft's Inventory (yarn name).
package net.minecraft;

public interface class_1263 {
    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    /**
     * These are defaults here that do nothing and give a size of 0; both are abstract in
     * Minecraft.
     */
    default void method_5431() { }
    default int method_5439() { return 0; }
}
