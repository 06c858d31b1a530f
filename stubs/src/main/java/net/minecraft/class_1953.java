// Stand-in for Minecraft's TickPriority (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_1953 {
    ;
}
