// Stand-in for Minecraft's PolarBearEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Random;

public class class_1456 extends class_1429 {
    public class_1456(class_1299<? extends class_1456> type, class_1937 world) {
        super(type, world);
    }

    /**
     * This stub always gives false, unlike vanilla's spawn check.
     */
    public static boolean method_20668(class_1299 arg0, class_1936 arg1, class_3730 arg2, class_2338 arg3, Random arg4) { return false; }
}
