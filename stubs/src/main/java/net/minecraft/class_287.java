// Stand-in for Minecraft's BufferBuilder (yarn name): collects vertex positions; drawing does nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    private List<class_243> vertices = new ArrayList<>();
    private class_243 pending;
    private class_7433 built;

    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        // Ignores mode and format and never throws; vanilla throws if already building.
        vertices = new ArrayList<>();
    }

    @Override
    public class_4588 method_22912(double x, double y, double z) {
        pending = new class_243(x, y, z);
        return this;
    }

    @Override
    public class_4588 method_22915(float red, float green, float blue, float alpha) { return this; }

    @Override
    public class_4588 method_22913(float u, float v) { return this; }

    @Override
    public void method_1344() {
        vertices.add(pending);
    }

    public class_7433 method_1326() {
        built = new class_7433(vertices);
        vertices = new ArrayList<>();
        return built;
    }

    /** The vertices last built, for an upload that takes the builder (the 1.17 form). */
    class_7433 lastBuilt() { return built; }

    /** The vertices built since begin. */
    public static class class_7433 {
        public final List<class_243> vertices;

        class_7433(List<class_243> vertices) {
            this.vertices = vertices;
        }
    }
}
