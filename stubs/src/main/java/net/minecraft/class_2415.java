// Stand-in for Minecraft's BlockMirror (yarn name): none, left-right (z flips) and front-back (x flips).
package net.minecraft;

public enum class_2415 {
    field_11302("none"),
    field_11300("left_right"),
    field_11301("front_back");

    private final String id;

    class_2415(String id) { this.id = id; }

    public class_2561 method_32354() { return class_2561.method_43471("mirror." + id); }
}
