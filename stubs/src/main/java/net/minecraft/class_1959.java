// Stand-in for Minecraft's Biome (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1959 {
    public class_1959.class_1961 method_8688() { return null; }
    public class_1959.class_1963 method_8694() { return null; }
    public float method_21740(class_2338 arg0) { return 0.0F; }
    public boolean method_33599(class_2338 arg0) { return false; }

    public enum class_1961 {
        field_9365;
    }

    public enum class_1963 {
        field_9382,
    field_9383,
    field_9384;
    }
    public boolean method_8705(class_4538 world, class_2338 pos) { return false; }
    public boolean method_8696(class_4538 world, class_2338 pos) { return false; }
}
