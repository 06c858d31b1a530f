// Stand-in for Minecraft's StatusEffectInstance (yarn name): an effect with its duration and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this.type = type;
        this.field_5895 = duration;
        this.amplifier = amplifier;
    }

    public class_1291 method_5579() { return type; }

    @Override
    public String toString() { return type + " x " + (amplifier + 1) + ", Duration: " + field_5895; }

    public int method_5584() { return field_5895; }
    public class_1293 field_21830;
    private int field_5895;
    public void method_5589(class_1309 arg0) { }
    /** As vanilla: a running effect acts on its holder and counts down; false once it has run out. */
    public boolean method_5585(class_1309 entity, Runnable upgraded) {
        if (field_5895 > 0) {
            method_5589(entity);
            method_5588();
        }
        return field_5895 > 0;
    }

    public int method_5588() { return --field_5895; }
}
