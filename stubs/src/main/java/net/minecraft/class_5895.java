// Stand-in for Minecraft's WorldBorderCenterChangedS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5895 implements class_2596<Object> {
    public double field_29143;
    public double field_29144;
}
