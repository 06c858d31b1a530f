// Stand-in for Minecraft's GameOptions (yarn name): the options the client reads, at the game's defaults
// except the max fps (60 here, 120 in the game).
package net.minecraft;

public class class_315 {
    public boolean field_1866;
    public boolean field_1884 = true;
    public boolean field_26844;
    public class_4063 field_1814 = class_4063.field_18164;
    public class_5365 field_25444 = class_5365.field_25428;
    public int field_1870 = 12;
    public int field_1878 = 2;
    public int field_1909 = 60;
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, 69, "key.categories.inventory");
    public float method_1630(class_3419 category) { return 1.0F; }
    /**
     * Saves nothing here; the game writes the options to its file.
     */
    public void method_1640() { }
    private final class_7172<Boolean> discreteMouseScroll = new class_7172<>(false);
    private final class_7172<Double> mouseWheelSensitivity = new class_7172<>(1.0);
    public class_7172<Boolean> method_42439() { return discreteMouseScroll; }
    public class_7172<Double> method_41806() { return mouseWheelSensitivity; }
}
