// Stand-in for Minecraft's DyeableItem (yarn name): a colour kept in the stack's "display" compound.
package net.minecraft;

public interface class_4058 {
    default boolean method_7801(class_1799 stack) {
        class_2487 display = stack.method_7941("display");
        return display != null && display.method_10573("color", 99);
    }

    default int method_7800(class_1799 stack) {
        class_2487 display = stack.method_7941("display");
        return display != null && display.method_10573("color", 99) ? display.method_10550("color") : 10511680;
    }

    default void method_7799(class_1799 stack, int color) {
        stack.method_7911("display").method_10569("color", color);
    }
}
