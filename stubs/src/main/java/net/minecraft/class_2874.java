// Stand-in for Minecraft's DimensionType (yarn name): the overworld's sky, day cycle and moon.
package net.minecraft;

public class class_2874 {
    public static final float[] field_24752 = new float[] {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
    public static final class_2874 field_25407 = new class_2874();

    public boolean method_12491() { return true; }
    public boolean method_28537() { return true; }

    /** The sun's angle (0 to 1) at the time of day, as vanilla computes it. */
    public float method_28528(long timeOfDay) {
        double d = class_3532.method_15385(timeOfDay / 24000.0 - 0.25);
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0F;
    }

    public int method_28531(long timeOfDay) { return (int) (timeOfDay / 24000L % 8L + 8L) % 8; }

    private static class_2794 method_28533(class_2378<class_1959> biomeRegistry, class_2378<class_5284> settingsRegistry, long seed) { return null; }
}
