// Stand-in for Minecraft's DataTracker (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2945 {
    public class_1297 field_13333;
    /**
     * Ignores the value; vanilla stores it.
     */
    public void method_12778(class_2940 arg0, Object arg1) { }
    public class_2945.class_2946 method_12783(class_2940 arg0) { return null; }

    public static class class_2946<T> {
        public Object method_12794() { return null; }
    }
}
