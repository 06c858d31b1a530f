// Stand-in for Minecraft's DaylightDetectorBlock (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2309 extends class_2237 {
    public class_2309(class_4970.class_2251 settings) {
        super(settings);
    }

    public static final class_2746 field_10899 = class_2746.method_11825("inverted");
    public static final class_2758 field_10897 = class_2758.method_11867("power", 0, 15);
    public static void method_9983(class_2680 arg0, class_1937 arg1, class_2338 arg2) { }
    public static void method_31642(class_1937 arg0, class_2338 arg1, class_2680 arg2, class_2603 arg3) { }
}
