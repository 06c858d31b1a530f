// Stand-in for Minecraft's WorldBorderSizeChangedS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5897 implements class_2596<Object> {
    public double field_29148;
}
