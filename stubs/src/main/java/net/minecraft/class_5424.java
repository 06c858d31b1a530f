// Stand-in for Minecraft's LunarWorldView (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_5424 extends class_4538 {
    default float method_30272() { return 0.0F; }
}
