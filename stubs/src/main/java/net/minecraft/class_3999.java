// Stand-in for Minecraft's ParticleTextureSheet (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_3999 {
    default void method_18130(class_287 arg0, class_1060 arg1) { }
    default void method_18131(class_289 arg0) { }
}
