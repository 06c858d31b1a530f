// Stand-in for Minecraft's BlockBreakingInfo (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3191 {
    public int method_13990() { return 0; }
    /**
     * Always null here; the game gives the position being broken.
     */
    public class_2338 method_13991() { return null; }
}
