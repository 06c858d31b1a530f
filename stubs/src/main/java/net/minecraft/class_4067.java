// Stand-in for Minecraft's DoubleOption (yarn name): an option with a range of values.
package net.minecraft;

public class class_4067 extends class_316 {
    private final double max;

    public class_4067(double max) {
        this.max = max;
    }

    public double method_18617() { return max; }
}
