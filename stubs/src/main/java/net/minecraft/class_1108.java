// Stand-in for Minecraft's MovingMinecartSoundInstance (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1108 extends class_1102 implements class_1117 {
    public class_1688 field_5458;
}
