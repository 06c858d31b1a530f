// Stand-in for Minecraft's TitleFadeS2CPacket (yarn name): a title's fade-in, stay and fade-out ticks, sent to a client.
package net.minecraft;

public class class_5905 implements class_2596<Object> {
    private final int fadeInTicks, stayTicks, fadeOutTicks;

    public int method_34194() { return fadeInTicks; }
    public int method_34195() { return stayTicks; }
    public int method_34196() { return fadeOutTicks; }
    public class_5905(int fadeInTicks, int stayTicks, int fadeOutTicks) {
        this.fadeInTicks = fadeInTicks;
        this.stayTicks = stayTicks;
        this.fadeOutTicks = fadeOutTicks;
    }
}
