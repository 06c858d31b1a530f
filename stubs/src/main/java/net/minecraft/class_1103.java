// Stand-in for Minecraft's ElytraSoundInstance (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1103 extends class_1102 implements class_1117 {
    public class_746 field_5452;
}
