// Stand-in for Minecraft's Biome (yarn name): the plains, the stand-in world's one biome (temperate, rainy).
package net.minecraft;

public class class_1959 {
    /** The plains. */
    public static final class_1959 PLAINS = new class_1959(0.8F, class_1963.field_9382, class_1961.field_9365);
    private final float temperature;
    private final class_1963 precipitation;
    private final class_1961 category;

    private class_1959(float temperature, class_1963 precipitation, class_1961 category) {
        this.temperature = temperature;
        this.precipitation = precipitation;
        this.category = category;
    }

    public class_1961 method_8688() { return category; }
    public class_1963 method_8694() { return precipitation; }
    /**
     * The temperature is fixed for every position here; vanilla lowers it with height above sea
     * level.
     */
    public float method_21740(class_2338 pos) { return temperature; }
    public boolean method_33599(class_2338 pos) { return method_21740(pos) < 0.15F; }

    /** Water freezes where it is cold; the plains never are. */
    public boolean method_8705(class_4538 world, class_2338 pos) { return method_33599(pos) && world.method_8316(pos).method_15772(); }

    /** Snow settles where it is cold; the plains never are. */
    public boolean method_8696(class_4538 world, class_2338 pos) { return method_33599(pos) && world.method_8320(pos).method_26215(); }

    public enum class_1961 {
        field_9365
    }

    public enum class_1963 {
        field_9384,
        field_9382,
        field_9383
    }
}
