// Stand-in for Minecraft's Structure / StructureTemplate (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3499 {
    public static class_2338 method_15171(class_3492 arg0, class_2338 arg1) { return null; }
}
