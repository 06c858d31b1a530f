// Stand-in for Minecraft's SubtitleS2CPacket (yarn name): a title's subtitle, sent to a client.
package net.minecraft;

public class class_5903 implements class_2596<Object> {
    public final class_2561 subtitle;

    public class_5903(class_2561 subtitle) { this.subtitle = subtitle; }
}
