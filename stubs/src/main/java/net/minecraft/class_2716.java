// Stand-in for Minecraft's EntitiesDestroyS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2716 implements class_2596<Object> {
    /**
     * The ids are dropped here; Minecraft's packet carries them.
     */
    public class_2716(int... entityIds) { }
}
