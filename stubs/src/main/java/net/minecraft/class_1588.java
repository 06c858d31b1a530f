// Stand-in for Minecraft's HostileEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Random;

public abstract class class_1588 extends class_1314 implements class_1569 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_7076(class_1657 arg0) { return false; }
    /**
     * This stub always gives false; vanilla checks the light at the position.
     */
    public static boolean method_20679(class_5425 arg0, class_2338 arg1, Random arg2) { return false; }
}
