// Stand-in for Minecraft's ScoreboardPlayerScore (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_267 {
    public String field_1409;
    public class_266 field_1412;
    public int field_1410;
    /**
     * Always 0 and the setter below is ignored, unlike Minecraft's stored score.
     */
    public int method_1126() { return 0; }
    public void method_1128(int arg0) { }
}
