// Stand-in for Minecraft's ServerStatHandler (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3442 {
    /**
     * Always 0 here; vanilla returns the stored count.
     */
    public int method_15025(class_3445<?> stat) { return 0; }
}
