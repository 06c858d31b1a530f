// Stand-in for Minecraft's TitleFadeS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5905 implements class_2596<Object> {
    public int method_34194() { return 0; }
    public int method_34195() { return 0; }
    public int method_34196() { return 0; }
    public class_5905(int fadeInTicks, int stayTicks, int fadeOutTicks) { }
}
