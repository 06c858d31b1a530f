// Stand-in for Minecraft's IronGolemEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1439 extends class_1314 {
    public class_1439(class_1299<? extends class_1439> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6121(class_1297 arg0) { return false; }
}
