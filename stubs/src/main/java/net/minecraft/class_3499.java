// Stand-in for Minecraft's Structure / StructureTemplate (yarn name): positions transformed by placement data.
package net.minecraft;

public class class_3499 {
    /** The position mirrored (left-right negates z, front-back negates x), then turned around the placement's position. */
    public static class_2338 method_15171(class_3492 data, class_2338 pos) {
        int x = data.mirror == class_2415.field_11301 ? -pos.method_10263() : pos.method_10263();
        int z = data.mirror == class_2415.field_11300 ? -pos.method_10260() : pos.method_10260();
        int px = data.position.method_10263(), pz = data.position.method_10260();
        return switch (data.rotation) {
            case field_11463 -> new class_2338(px - (z - pz), pos.method_10264(), pz + (x - px));
            case field_11464 -> new class_2338(2 * px - x, pos.method_10264(), 2 * pz - z);
            case field_11465 -> new class_2338(px + (z - pz), pos.method_10264(), pz - (x - px));
            default -> new class_2338(x, pos.method_10264(), z);
        };
    }
}
