// Stand-in for Minecraft's MinecartInsideSoundInstance (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1107 extends class_1102 implements class_1117 {
    public class_1657 field_5457;
    public class_1688 field_5456;
}
