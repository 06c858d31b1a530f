// Stand-in for Minecraft's GameRules (yarn name): the rules the mod reads, with vanilla's defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    /**
     * Only eight rules exist here, each with vanilla's default.
     */
    public static final class_4313<Boolean> field_19396 = new class_4313<>("doDaylightCycle", true);
    public static final class_4313<Integer> field_19399 = new class_4313<>("randomTickSpeed", 3);
    public static final class_4313<Boolean> field_19406 = new class_4313<>("doWeatherCycle", true);
    public static final class_4313<Boolean> field_20637 = new class_4313<>("doInsomnia", true);
    public static final class_4313<Boolean> field_21831 = new class_4313<>("doPatrolSpawning", true);
    public static final class_4313<Integer> field_28357 = new class_4313<>("playersSleepingPercentage", 100);
    public static final class_4313<Boolean> field_19390 = new class_4313<>("doMobSpawning", true);
    public static final class_4313<Boolean> field_19422 = new class_4313<>("disableRaids", false);

    private final Map<class_4313<?>, Object> values = new HashMap<>();

    public boolean method_8355(class_4313<Boolean> key) { return (Boolean) values.getOrDefault(key, key.defaultValue); }
    public int method_8356(class_4313<Integer> key) { return (Integer) values.getOrDefault(key, key.defaultValue); }

    /** Sets a rule, as /gamerule does. */
    public <T> void set(class_4313<T> key, T value) { values.put(key, value); }

    /**
     * Unlike vanilla's key, this one carries the default and no category.
     */
    public static class class_4313<T> {
        private final String name;
        private final T defaultValue;

        class_4313(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public String method_20771() { return name; }

        @Override
        public String toString() { return name; }
    }
}
