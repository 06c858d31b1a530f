// Stand-in for Minecraft's DefaultAttributeContainer (yarn name): an entity type's default attribute values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import org.jetbrains.annotations.Nullable;

public class class_5132 {
    /** The defaults registered for each entity type. */
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();
    private final Map<class_1320, class_1324> field_23713;

    public class_5132(Map<class_1320, class_1324> instances) {
        this.field_23713 = instances;
    }

    public static class_5133 method_26861() {
        return new class_5133();
    }

    /** A new instance that starts from this default, reporting to the callback; null when the type has no such attribute. */
    @Nullable
    public class_1324 method_26863(Consumer<class_1324> updateCallback, class_1320 attribute) {
        class_1324 defaults = field_23713.get(attribute);
        if (defaults == null) return null;
        class_1324 instance = new class_1324(attribute, updateCallback);
        instance.method_26831(defaults);
        return instance;
    }

    public static class class_5133 {
        private final Map<class_1320, class_1324> instances = new HashMap<>();

        public class_5133 method_26867(class_1320 attribute, double value) {
            class_1324 instance = new class_1324(attribute, i -> { });
            instance.method_6192(value);
            instances.put(attribute, instance);
            return this;
        }

        public class_5133 method_26868(class_1320 attribute) {
            instances.put(attribute, new class_1324(attribute, i -> { }));
            return this;
        }

        /**
         * Copies the map and stays usable; Minecraft's builder rejects additions once built.
         */
        public class_5132 method_26866() {
            return new class_5132(new HashMap<>(instances));
        }
    }
}
