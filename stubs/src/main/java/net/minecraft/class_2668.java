// Stand-in for Minecraft's GameStateChangeS2CPacket (yarn name): a change of the game's state (rain starts or stops,
// rain or thunder strength, game mode), sent to a client.
package net.minecraft;

public class class_2668 implements class_2596<Object> {
    public static final class_2668.class_5402 field_25646 = new class_5402(1);
    public static final class_2668.class_5402 field_25647 = new class_5402(2);
    public static final class_2668.class_5402 field_25648 = new class_5402(3);
    public static final class_2668.class_5402 field_25652 = new class_5402(7);
    public static final class_2668.class_5402 field_25653 = new class_5402(8);

    public static class class_5402 {
        /**
         * The id is dropped here; Minecraft's reason keeps it for the packet.
         */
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
