// Stand-in for Minecraft's ServerRecipeBook (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Collection;

public class class_3441 {
    /**
     * Always 0 and nothing unlocked, unlike vanilla.
     */
    public int method_14900(Collection arg0, class_3222 arg1) { return 0; }
    public int method_14903(Collection arg0, class_3222 arg1) { return 0; }
}
