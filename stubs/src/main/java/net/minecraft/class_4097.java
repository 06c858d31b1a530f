// Stand-in for Minecraft's Task (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_4097<E extends class_1309> {
    public class_4097.class_4098 field_18333;
    public int field_18335;
    public int field_18336;
    public long field_18334;
    public boolean method_18919(class_3218 arg0, class_1309 arg1) { return false; }
    public void method_18920(class_3218 arg0, class_1309 arg1, long arg2) { }
    /**
     * Null here; vanilla returns field_18333.
     */
    public class_4097.class_4098 method_18921() { return null; }
    public boolean method_18922(class_3218 arg0, class_1309 arg1, long arg2) { return false; }
    public boolean method_19546(class_1309 arg0) { return false; }

    public enum class_4098 {
        field_18337,
    field_18338;
    }
}
