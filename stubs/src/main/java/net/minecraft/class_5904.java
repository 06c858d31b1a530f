// Stand-in for Minecraft's TitleS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5904 implements class_2596<Object> {
    public class_5904(class_2561 title) { }
}
