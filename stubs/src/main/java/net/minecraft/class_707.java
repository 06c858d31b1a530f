// Stand-in for Minecraft's ParticleFactory (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_707<T extends class_2394> {
    default class_703 method_3090(class_2394 arg0, class_638 arg1, double arg2, double arg3, double arg4, double arg5, double arg6, double arg7) { return null; }
}
