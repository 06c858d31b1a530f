// Stand-in for Minecraft's EntityTrackingSoundInstance (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1106 extends class_1102 implements class_1117 {
    public class_1297 field_5455;
}
