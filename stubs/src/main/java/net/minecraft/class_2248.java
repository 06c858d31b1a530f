// Stand-in for Minecraft's Block (yarn name): a block kind with its default state, material and sounds.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private class_2680 defaultState;
    protected final class_2689<class_2248, class_2680> field_10647;
    final class_3614 material;
    final class_2498 soundGroup;
    final boolean solid;

    public class_2248(class_3614 material, class_2498 soundGroup, boolean solid) {
        this.material = material;
        this.soundGroup = soundGroup;
        this.solid = solid;
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.method_11668(class_2680::new);
        this.defaultState = field_10647.method_11664();
    }

    public class_2248(class_4970.class_2251 settings) {
        // Every block made from settings gets one fixed sound group and counts as solid, unlike
        // Minecraft, where the settings carry the sound group.
        this(settings.material, class_2498.field_11544, true);
    }

    public class_2680 method_9564() { return defaultState; }

    @Override
    public class_1792 method_8389() { return class_1802.field_8162; }

    @Override
    public String toString() {
        class_2960 id = class_2378.field_11146.method_10221(this);
        return "Block{" + id + "}";
    }

    public void method_9504(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_1959.class_1963 arg3) { }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }
    public void method_9567(class_1937 arg0, class_2338 arg1, class_2680 arg2, class_1309 arg3, class_1799 arg4) { }
    public void method_9576(class_1937 arg0, class_2338 arg1, class_2680 arg2, class_1657 arg3) { }
    public void method_9585(class_1936 arg0, class_2338 arg1, class_2680 arg2) { }
    protected final void method_9590(class_2680 state) { this.defaultState = state; }
    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }
}
