// Stand-in for Minecraft's GameOptions (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_315 {
    public boolean field_1866;
    public boolean field_1884;
    public boolean field_26844;
    public class_4063 field_1814;
    public class_5365 field_25444;
    public int field_1870;
    public int field_1878;
    public int field_1909;
    public float method_1630(class_3419 arg0) { return 0.0F; }
    public void method_1640() { }
    public class_7172<Boolean> method_42439() { return null; }
    public class_7172<Double> method_41806() { return null; }
}
