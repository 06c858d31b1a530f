// Stand-in for Minecraft's GameMode (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_1934 {
    ;
    public int method_8379() { return 0; }
}
