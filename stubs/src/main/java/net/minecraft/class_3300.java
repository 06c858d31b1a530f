// Stand-in for Minecraft's ResourceManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_3300 {
    default class_3298 method_14486(class_2960 id) throws java.io.IOException { return null; }
}
