// Stand-in for Minecraft's WeightedSoundSet (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1146 {
    public class_1111 method_4887() { return null; }
}
