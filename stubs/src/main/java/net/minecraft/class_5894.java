// Stand-in for Minecraft's OverlayMessageS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5894 implements class_2596<Object> {
    /**
     * Drops the message; Minecraft's packet keeps it.
     */
    public class_5894(class_2561 message) { }
}
