// Stand-in for Minecraft's Difficulty (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_1267 {
    field_5801;
    /**
     * Always 0 here; Minecraft gives each difficulty its own id.
     */
    public int method_5461() { return 0; }
}
