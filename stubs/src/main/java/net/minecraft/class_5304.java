// Stand-in for Minecraft's Spawner (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_5304 {
    /**
     * Spawns nothing and returns 0, unlike Minecraft's spawners.
     */
    default int method_6445(class_3218 arg0, boolean arg1, boolean arg2) { return 0; }
}
