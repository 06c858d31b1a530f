// Stand-in for Minecraft's HungerManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1702 {
    public int field_7754;
    public int field_7756;
    public void method_7580(int arg0) { }
    /**
     * Empty here; vanilla adds the food and saturation.
     */
    public void method_7585(int arg0, float arg1) { }
    public void method_7588(class_1657 arg0) { }
}
