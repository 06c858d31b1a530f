// Stand-in for Minecraft's DimensionType (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2874 {
    public static float[] field_24752;
    public boolean method_12491() { return false; }
    public static class_2794 method_28533(class_2378 arg0, class_2378 arg1, long arg2) { return null; }
    public boolean method_28537() { return false; }
}
