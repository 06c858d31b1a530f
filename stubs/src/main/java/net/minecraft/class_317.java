// Stand-in for Minecraft's RenderTickCounter (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_317 {
    public float field_1968;
    public float field_1970;
    public long field_1971;
    public int method_1658(long arg0) { return 0; }
    public class_317(float tps, long timeMillis) { }
}
