// Stand-in for Minecraft's ResourceManager (yarn name).
package net.minecraft;

public interface class_3300 {
    class_3298 method_14486(class_2960 id) throws java.io.IOException;
}
