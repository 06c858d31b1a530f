// Stand-in for Minecraft's MathHelper (yarn name): the helpers the mod calls.
package net.minecraft;

import java.util.Random;
public class class_3532 {
    public static float method_15374(float value) { return (float) Math.sin(value); }
    public static float method_15362(float value) { return (float) Math.cos(value); }
    public static int method_15357(double value) { return (int) Math.floor(value); }
    public static double method_15391(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }

    public static int method_15340(int arg0, int arg1, int arg2) { return 0; }
    public static double method_15350(double arg0, double arg1, double arg2) { return 0.0; }
    public static float method_15363(float arg0, float arg1, float arg2) { return 0.0F; }
    public static int method_15384(double arg0) { return 0; }
    public static double method_15385(double arg0) { return 0.0; }
    public static int method_15386(float arg0) { return 0; }
    public static int method_15395(Random arg0, int arg1, int arg2) { return 0; }
    public static double method_16436(double arg0, double arg1, double arg2) { return 0.0; }
    public static float method_16439(float arg0, float arg1, float arg2) { return 0.0F; }
}
