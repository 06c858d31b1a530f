// Stand-in for Minecraft's TitleS2CPacket (yarn name): a title, sent to a client.
package net.minecraft;

public class class_5904 implements class_2596<Object> {
    public final class_2561 title;

    public class_5904(class_2561 title) { this.title = title; }
}
