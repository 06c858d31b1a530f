// Stand-in for Minecraft's ParticleFactory (yarn name): makes a particle of its type.
package net.minecraft;

public interface class_707<T extends class_2394> {
    class_703 method_3090(T effect, class_638 world, double x, double y, double z, double vx, double vy, double vz);
}
