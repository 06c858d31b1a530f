// Stand-in for Minecraft's StatusEffectInstance (yarn name): an effect with its duration and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 method_5579() { return type; }

    int tick() { return --duration; }

    @Override
    public String toString() { return type + " x " + (amplifier + 1) + ", Duration: " + duration; }

    public int method_5584() { return 0; }
    public class_1293 field_21830;
    public int field_5895;
    public void method_5589(class_1309 arg0) { }
    public boolean method_5585(class_1309 arg0, Runnable arg1) { return false; }
    public int method_5588() { return 0; }
}
