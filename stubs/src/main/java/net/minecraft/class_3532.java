// Stand-in for Minecraft's MathHelper (yarn name): the helpers the mod calls.
package net.minecraft;

public class class_3532 {
    public static float method_15374(float value) { return (float) Math.sin(value); }
    public static float method_15362(float value) { return (float) Math.cos(value); }
    public static int method_15357(double value) { return (int) Math.floor(value); }
    public static double method_15391(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }
}
