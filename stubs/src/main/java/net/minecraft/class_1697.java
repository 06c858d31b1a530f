// Stand-in for Minecraft's CommandBlockMinecartEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1697 extends class_1688 {
    public class_1697(class_1299<? extends class_1697> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Gives null here; vanilla returns the cart's command executor.
     */
    public class_1918 method_7567() { return null; }
}
