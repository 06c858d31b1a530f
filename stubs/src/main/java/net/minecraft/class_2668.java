// Stand-in for Minecraft's GameStateChangeS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2668 implements class_2596<Object> {
    public static class_2668.class_5402 field_25646;
    public static class_2668.class_5402 field_25647;
    public static class_2668.class_5402 field_25648;
    public static class_2668.class_5402 field_25652;
    public static class_2668.class_5402 field_25653;

    public static class class_5402 {
        public class_5402(int id) { }
    }
    private class_5402 reason;
    private float value;
    public class_2668(class_5402 reason, float value) {
        this.reason = reason;
        this.value = value;
    }
    public class_2668.class_5402 method_11491() { return reason; }
    public float method_11492() { return value; }
}
