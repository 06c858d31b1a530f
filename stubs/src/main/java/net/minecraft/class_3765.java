// Stand-in for Minecraft's Raid (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3765 {
    public class_2338 method_16495() { return null; }
    public void method_16506() { }
    public void method_16509() { }
    public boolean method_20022() { return false; }

    public boolean method_16832() { return true; }
}
