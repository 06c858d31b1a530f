// Stand-in for Minecraft's TestManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4521 {
    public static class_4521 field_20574;
    public void method_22228() { }
}
