// Stand-in for Minecraft's DefaultAttributeRegistry (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5135 {
    public static class_5132 method_26873(class_1299 arg0) { return null; }
}
