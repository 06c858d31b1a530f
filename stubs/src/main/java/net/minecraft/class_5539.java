// Stand-in for Minecraft's HeightLimitView (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_5539 {
    /**
     * Always false, so nothing is outside the height limit, unlike Minecraft.
     */
    default boolean method_31606(class_2338 pos) { return false; }
}
