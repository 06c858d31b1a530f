// Stand-in for Minecraft's TickScheduler (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_1951<T> {
    default void method_8676(class_2338 arg0, Object arg1, int arg2) { }
}
