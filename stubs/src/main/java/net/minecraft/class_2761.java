// Stand-in for Minecraft's WorldTimeUpdateS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2761 implements class_2596<Object> {
    public class_2761(long time, long timeOfDay, boolean doDaylightCycle) { }
}
