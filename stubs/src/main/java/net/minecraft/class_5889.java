// Stand-in for Minecraft's WorldBorderInitializeS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5889 implements class_2596<Object> {
    public double field_29123;
    public double field_29124;
    public double field_29125;
    public double field_29126;
    public int field_29128;
    public int field_29129;
    public int field_29130;
    public long field_29127;
}
