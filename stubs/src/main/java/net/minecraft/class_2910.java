// Stand-in for Minecraft's PhantomSpawner (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2910 implements class_5304 {
    public int field_13244;
    /**
     * Always 0; vanilla spawns phantoms.
     */
    public int method_6445(class_3218 arg0, boolean arg1, boolean arg2) { return 0; }
}
