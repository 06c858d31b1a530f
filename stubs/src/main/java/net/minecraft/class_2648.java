// Stand-in for Minecraft's OpenHorseScreenS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2648 implements class_2596<Object> {
}
