// Stand-in for Minecraft's BlockEntityTickInvoker (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_5562 {
    default void method_31703() { }
    default boolean method_31704() { return false; }
    default class_2338 method_31705() { return null; }
}
