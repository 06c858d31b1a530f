// Stand-in for Minecraft's PlayerAdvancementTracker (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2985 {
    public class_3222 field_13391;
    public boolean method_12878(class_161 arg0, String arg1) { return false; }
    public boolean method_12883(class_161 arg0, String arg1) { return false; }
}
