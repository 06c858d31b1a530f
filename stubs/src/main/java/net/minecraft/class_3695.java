// Stand-in for Minecraft's Profiler (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.function.Supplier;

public interface class_3695 {
    default void method_15396(String arg0) { }
    default void method_15400(Supplier arg0) { }
    default void method_15405(String arg0) { }
    default void method_15407() { }
    default void method_16065() { }
    default void method_16066() { }
    default void method_24270(String arg0) { }
    default void method_24270(String arg0, int arg1) { }
}
