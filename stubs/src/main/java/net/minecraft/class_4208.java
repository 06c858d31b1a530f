// Stand-in for Minecraft's GlobalPos (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4208 {
    public class_5321 method_19442() { return null; }
    public class_2338 method_19446() { return null; }
}
