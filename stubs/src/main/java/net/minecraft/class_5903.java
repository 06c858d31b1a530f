// Stand-in for Minecraft's SubtitleS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5903 implements class_2596<Object> {
    public class_5903(class_2561 subtitle) { }
}
