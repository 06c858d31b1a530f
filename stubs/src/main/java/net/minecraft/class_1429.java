// Stand-in for Minecraft's AnimalEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Random;

public abstract class class_1429 extends class_1296 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    public static boolean method_20663(class_1299 arg0, class_1936 arg1, class_3730 arg2, class_2338 arg3, Random arg4) { return false; }
}
