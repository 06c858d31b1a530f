// Stand-in for Minecraft's OreFeatureConfig (yarn name): which blocks an ore replaces, the ore's state and the vein size.
package net.minecraft;

public class class_3124 implements class_3037 {
    public final class_3825 target;
    public final class_2680 field_13375;
    public final int field_13374;

    public class_3124(class_3825 target, class_2680 state, int size) {
        this.target = target;
        this.field_13375 = state;
        this.field_13374 = size;
    }

    @Override
    public String toString() { return "ore " + field_13375 + " size " + field_13374; }

    public static class class_5436 {
        public static final class_3825 field_25845 = new class_3825() { };
    }
}
