// Stand-in for Minecraft's EntityAttachS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2740 implements class_2596<Object> {
    /**
     * Both entities are dropped here; Minecraft's packet keeps their ids.
     */
    public class_2740(class_1297 attachedEntity, class_1297 holdingEntity) { }
}
