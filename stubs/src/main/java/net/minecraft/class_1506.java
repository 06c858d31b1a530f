// Stand-in for Minecraft's SkeletonHorseEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1506 extends class_1496 {
    public class_1506(class_1299<? extends class_1506> type, class_1937 world) {
        super(type, world);
    }

    /**
     * The flag is ignored in this stub; vanilla stores it.
     */
    public void method_6813(boolean arg0) { }
}
