// Stand-in for Minecraft's RenderTickCounter (yarn name): counts the ticks that are due at each frame from
// the time that passed, and keeps the fraction of a tick left over (the tick delta).
package net.minecraft;

public class class_317 {
    public float field_1968;
    public float field_1969;
    public float field_1970;
    public long field_1971;

    public class_317(float tps, long timeMillis) {
        this.field_1968 = 1000.0F / tps;
        this.field_1971 = timeMillis;
    }

    /** As vanilla: the ticks due since the last frame; the rest of a tick stays in the tick delta. */
    public int method_1658(long timeMillis) {
        this.field_1969 = (float) (timeMillis - this.field_1971) / this.field_1968;
        this.field_1971 = timeMillis;
        this.field_1970 += this.field_1969;
        int ticks = (int) this.field_1970;
        this.field_1970 -= (float) ticks;
        return ticks;
    }
}
