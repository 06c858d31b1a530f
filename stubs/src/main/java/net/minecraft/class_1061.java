// Stand-in for Minecraft's TextureTickListener (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_1061 {
    default void method_4622() { }
}
