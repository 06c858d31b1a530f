// Stand-in for Minecraft's MetricsData (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3517 {
    /**
     * Records nothing here, unlike vanilla.
     */
    public void method_15247(long arg0) { }
}
