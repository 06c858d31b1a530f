// Stand-in for Minecraft's EntityType (yarn name): makes entities of one kind, and from NBT by id.
package net.minecraft;

import java.util.function.Function;
import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = class_2378.method_10226(class_2378.field_11145, "player",
            new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.6F, 1.8F)));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    public class_4048 method_18386() { return dimensions; }

    public String method_5882() {
        class_2960 id = class_2378.field_11145.method_10221(this);
        return "entity." + id.method_12836() + "." + id.method_12832();
    }

    @Nullable
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    /** Makes the entity that the compound's "id" names, and hands it to the function. */
    @Nullable
    public static class_1297 method_17842(class_2487 nbt, class_1937 world, Function<class_1297, class_1297> entityProcessor) {
        // Only makes the entity; Minecraft's also reads the compound into it and loads the
        // entities under Passengers.
        class_1299<?> type = class_2378.field_11145.method_10223(new class_2960(nbt.method_10558("id")));
        class_1297 entity = type == null ? null : type.method_5883(world);
        return entity == null ? null : entityProcessor.apply(entity);
    }

    @Override
    public String toString() { return method_5882(); }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
    public static final class_1299<class_1540> field_6089 = class_2378.method_10226(class_2378.field_11145, "falling_block", new class_1299<>(class_1540::new, class_1311.field_17715, class_4048.method_18385(0.98F, 0.98F)));
    public static final class_1299<class_1538> field_6112 = class_2378.method_10226(class_2378.field_11145, "lightning_bolt", new class_1299<>(class_1538::new, class_1311.field_17715, class_4048.method_18385(0.0F, 0.0F)));
    public static final class_1299<class_1593> field_6078 = class_2378.method_10226(class_2378.field_11145, "phantom", new class_1299<>(class_1593::new, class_1311.field_17715, class_4048.method_18385(0.9F, 0.5F)));
    public static final class_1299<class_1506> field_6075 = class_2378.method_10226(class_2378.field_11145, "skeleton_horse", new class_1299<>(class_1506::new, class_1311.field_17715, class_4048.method_18385(1.3965F, 1.6F)));
    /**
     * No factory, so method_5883 gives null for cats here; Minecraft's makes a cat.
     */
    public static final class_1299<?> field_16281 = class_2378.method_10226(class_2378.field_11145, "cat", new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.6F, 0.7F)));
    public static final class_1299<?> field_6147 = class_2378.method_10226(class_2378.field_11145, "iron_golem", new class_1299<>(class_1439::new, class_1311.field_17715, class_4048.method_18385(1.4F, 2.7F)));
}
