// Stand-in for Minecraft's Mouse (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_312 {
    public class_310 field_1779;
    public double field_1786;
    public double field_1794;
    public double field_1795;
    public void method_1598(long arg0, double arg1, double arg2) { }
    public void method_1606() { }
}
