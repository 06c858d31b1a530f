// Stand-in for Minecraft's BlockState (yarn name): one state per block kind here.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public boolean method_27852(class_2248 block) { return this.block == block; }
    public class_3614 method_26207() { return block.material; }
    public class_2498 method_26231() { return block.soundGroup; }
    public boolean method_26212(class_1922 world, class_2338 pos) { return block.solid; }

    /** Full blocks collide as a cube; air, cobweb and fluids do not. */
    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return block.solid ? class_259.method_1077() : class_259.method_1073();
    }

    /** The outline (raycast) shape: a cube for every block but air. */
    public class_265 method_26218(class_1922 world, class_2338 pos) {
        return block == class_2246.field_10124 || block.material.method_15797() ? class_259.method_1073() : class_259.method_1077();
    }

    public class_3610 method_26227() {
        return new class_3610(block.material.method_15797());
    }

    @Override
    public String toString() { return block.toString(); }
}
