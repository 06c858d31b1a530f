// Stand-in for Minecraft's UpdateStructureBlockC2SPacket (yarn name): a structure block's settings, as its screen sends them.
package net.minecraft;

public class class_2875 implements class_2596<Object> {
    final class_2338 pos;
    final String structureName;
    final class_2338 offset;
    final class_2382 size;
    final class_2415 mirror;
    final class_2470 rotation;
    final boolean showBoundingBox;

    /**
     * Unlike vanilla's packet, the action, mode, metadata, two flags, integrity and seed are
     * dropped.
     */
    public class_2875(class_2338 pos, class_2633.class_2634 action, class_2776 mode, String structureName, class_2338 offset, class_2382 size, class_2415 mirror, class_2470 rotation, String metadata, boolean ignoreEntities, boolean showAir, boolean showBoundingBox, float integrity, long seed) {
        this.pos = pos;
        this.structureName = structureName;
        this.offset = offset;
        this.size = size;
        this.mirror = mirror;
        this.rotation = rotation;
        this.showBoundingBox = showBoundingBox;
    }
}
