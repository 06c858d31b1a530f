// Stand-in for Minecraft's VertexFormats (yarn name).
package net.minecraft;

public class class_290 {
    public static final class_293 field_1576 = new class_293();
    public static final class_293 field_1585 = new class_293();

    /**
     * Null here; vanilla defines this format.
     */
    public static class_293 field_1584;
}
