// Stand-in for Minecraft's MathHelper (yarn name): the helpers the mod calls.
package net.minecraft;

import java.util.Random;
public class class_3532 {
    /**
     * Exact sine and cosine here; vanilla reads both from a precomputed table, so results differ
     * slightly.
     */
    public static float method_15374(float value) { return (float) Math.sin(value); }
    public static float method_15362(float value) { return (float) Math.cos(value); }
    public static int method_15357(double value) { return (int) Math.floor(value); }
    public static double method_15391(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }

    public static int method_15340(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static int method_15384(double value) { return (int) Math.ceil(value); }
    /** The fractional part. */
    public static double method_15385(double value) { return value - Math.floor(value); }
    public static int method_15386(float value) { return (int) Math.ceil(value); }
    public static int method_15395(Random random, int min, int max) { return min >= max ? min : random.nextInt(max - min + 1) + min; }
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}
