// Stand-in for Minecraft's Position (yarn name): a read-only x, y, z.
package net.minecraft;

public interface class_2374 {
    double method_10216();
    double method_10214();
    double method_10215();
}
