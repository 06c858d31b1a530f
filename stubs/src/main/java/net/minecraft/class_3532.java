// Stand-in for Minecraft's MathHelper (yarn name): the helpers the mod calls.
package net.minecraft;

public class class_3532 {
    public static float method_15374(float value) { return (float) Math.sin(value); }
    public static float method_15362(float value) { return (float) Math.cos(value); }
    public static int method_15357(double value) { return (int) Math.floor(value); }
    public static double method_15391(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }
    public static float method_15363(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
    public static double method_15350(double value, double min, double max) { return Math.max(min, Math.min(max, value)); }
    public static int method_15340(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
    public static float method_15355(float value) { return (float) Math.sqrt(value); }
    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
