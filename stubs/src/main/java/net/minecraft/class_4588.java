// Stand-in for Minecraft's VertexConsumer (yarn name): takes vertices; the stand-in only counts them.
package net.minecraft;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z);

    class_4588 method_22915(float red, float green, float blue, float alpha);

    class_4588 method_22913(float u, float v);

    void method_1344();

    /**
     * Drops all but position, unlike Minecraft's, which sends every attribute.
     */
    default void method_23919(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
        method_22912(x, y, z);
        method_1344();
    }

    default class_4588 method_22916(int arg0) { return null; }
    default class_4588 method_22921(int arg0, int arg1) { return null; }
}
