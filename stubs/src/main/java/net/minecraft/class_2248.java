// Stand-in for Minecraft's Block (yarn name): a block kind with its default state, material and sounds.
package net.minecraft;

public class class_2248 implements class_1935 {
    private final class_2680 defaultState;
    final class_3614 material;
    final class_2498 soundGroup;
    final boolean solid;

    public class_2248(class_3614 material, class_2498 soundGroup, boolean solid) {
        this.material = material;
        this.soundGroup = soundGroup;
        this.solid = solid;
        this.defaultState = new class_2680(this);
    }

    public class_2680 method_9564() { return defaultState; }

    @Override
    public class_1792 method_8389() { return class_1802.field_8162; }

    @Override
    public String toString() {
        class_2960 id = class_2378.field_11146.method_10221(this);
        return "Block{" + id + "}";
    }
}
