// Stand-in for Minecraft's WorldBorder (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2784 {
    public boolean method_11951(class_1923 arg0) { return false; }
    public double method_11954() { return 0.0; }
    public void method_11957(double arg0, double arg1, long arg2) { }
    public double method_11964() { return 0.0; }
    public double method_11965() { return 0.0; }
    public void method_11967(int arg0) { }
    public class_2789 method_11968() { return null; }
    public void method_11969(double arg0) { }
    public void method_11973(int arg0) { }
    public void method_11975(int arg0) { }
    public void method_11978(double arg0, double arg1) { }
    public double method_11980() { return 0.0; }
    public void method_11982() { }
}
