// Stand-in for Minecraft's UpdateStructureBlockC2SPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2875 implements class_2596<Object> {
    public class_2875(class_2338 pos, class_2633.class_2634 action, class_2776 mode, String structureName, class_2338 offset, class_2382 size, class_2415 mirror, class_2470 rotation, String metadata, boolean ignoreEntities, boolean showAir, boolean showBoundingBox, float integrity, long seed) { }
}
