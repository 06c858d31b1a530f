// Stand-in for Minecraft's AbstractMinecartEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_1688 extends class_1297 {
    protected class_1688(class_1299<? extends class_1688> type, class_1937 world) {
        super(type, world);
    }

}
