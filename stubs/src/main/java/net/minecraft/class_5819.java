// Stand-in for Minecraft's AbstractRandom / Random / WorldGenRandom (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);
    boolean method_43056();
}
