// Stand-in for Minecraft's Sound (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1111 {
    public class_2960 method_4766() { return null; }
    public class_2960 method_4767() { return null; }
    public boolean method_4769() { return false; }
    public int method_4770() { return 0; }
}
