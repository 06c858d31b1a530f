// Stand-in for Minecraft's LocalDifficulty (yarn name).
package net.minecraft;

public class class_1266 {

    /**
     * Fixed values here, unlike Minecraft, which derives them from the world's difficulty and
     * time.
     */
    public class_1267 method_5454() { return null; }
    public boolean method_5455(float arg0) { return false; }
    public float method_5457() { return 0.0F; }
}
