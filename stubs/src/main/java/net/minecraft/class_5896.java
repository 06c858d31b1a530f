// Stand-in for Minecraft's WorldBorderInterpolateSizeS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5896 implements class_2596<Object> {
    public double field_29145;
    public double field_29146;
    public long field_29147;
}
