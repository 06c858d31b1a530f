// Stand-in for Minecraft's WorldProperties (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_5217 {
    default class_1928 method_146() { return null; }
    default boolean method_156() { return false; }
    default void method_157(boolean arg0) { }
    default long method_188() { return 0; }
    default boolean method_203() { return false; }
    default long method_217() { return 0; }
}
