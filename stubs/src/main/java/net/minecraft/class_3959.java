// Stand-in for Minecraft's RaycastContext (yarn name): a segment with the shape rules for blocks and fluids.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3959 {
    private final class_243 field_17553;
    private final class_243 field_17554;
    private final class_3960 field_17555;
    private final class_242 field_17556;
    private final class_3726 field_17557;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, @Nullable class_1297 entity) {
        this.field_17553 = start;
        this.field_17554 = end;
        this.field_17555 = shapeType;
        this.field_17556 = fluidHandling;
        this.field_17557 = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
    }

    public class_243 method_17750() { return field_17553; }
    public class_243 method_17747() { return field_17554; }

    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        // The entity's shape context goes unused here; vanilla passes it to the shape lookup.
        return field_17555 == class_3960.field_17558 ? state.method_26220(world, pos) : state.method_26218(world, pos);
    }

    public class_265 method_17749(class_3610 state, class_1922 world, class_2338 pos) {
        // Source-only handling accepts every fluid here, unlike vanilla.
        return field_17556 == class_242.field_1348 ? class_259.method_1073() : state.method_17776(world, pos);
    }

    public enum class_3960 {
        field_17558,
        field_17559
    }

    public enum class_242 {
        field_1348,
        field_1345,
        field_1347
    }
}
