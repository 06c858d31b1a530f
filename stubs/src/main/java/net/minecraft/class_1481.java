// Stand-in for Minecraft's TurtleEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Random;

public class class_1481 extends class_1429 {
    public class_1481(class_1299<? extends class_1481> type, class_1937 world) {
        super(type, world);
    }

    /**
     * This stub always gives false, unlike vanilla's spawn check.
     */
    public static boolean method_20671(class_1299 arg0, class_1936 arg1, class_3730 arg2, class_2338 arg3, Random arg4) { return false; }
}
