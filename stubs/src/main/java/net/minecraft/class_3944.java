// Stand-in for Minecraft's OpenScreenS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3944 implements class_2596<Object> {
}
