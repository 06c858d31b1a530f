// Stand-in for Minecraft's EntityTrackerUpdateS2CPacket (yarn name).
package net.minecraft;

public class class_2739 {
}
