// Stand-in for Minecraft's TickableSoundInstance (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_1117 extends class_1113 {
    default boolean method_4793() { return false; }
    default void method_16896() { }
}
