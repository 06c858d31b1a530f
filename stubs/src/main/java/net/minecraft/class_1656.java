// Stand-in for Minecraft's ? (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1656 {
    public float method_7252() { return 0.05F; }
    /**
     * The speed is ignored in this stub and 0.05 always comes back; vanilla keeps the value set.
     */
    public void method_7248(float flySpeed) { }
}
