// Stand-in for Minecraft's ScreenHandlerSyncHandler (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_5916 {
    default void method_34261(class_1703 arg0, int arg1, class_1799 arg2) { }
}
