// Stand-in for Minecraft's DefaultAttributeContainer (yarn name): the attribute defaults of an entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.function.Consumer;
import java.util.Map;

public class class_5132 {
    /** The defaults registered for each entity type. */
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();
    final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = values;
    }

    public static class_5133 method_26861() {
        return new class_5133();
    }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        public class_5133 method_26867(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5132 method_26866() {
            return new class_5132(new HashMap<>(values));
        }
    }

    public Map field_23713;
    public class_1324 method_26863(Consumer<class_1324> updateCallback, class_1320 attribute) { return new class_1324(attribute, updateCallback); }
}
