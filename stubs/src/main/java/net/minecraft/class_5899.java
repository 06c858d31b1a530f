// Stand-in for Minecraft's WorldBorderWarningBlocksChangedS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5899 implements class_2596<Object> {
    public int field_29150;
}
