// Stand-in for Minecraft's BlockEntityRenderer (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_827<T extends class_2586> {
    default boolean method_33892(class_2586 arg0, class_243 arg1) { return false; }
}
