// Stand-in for Minecraft's ParticleType (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    /**
     * Null here unless overridden; Minecraft returns the factory the type was made with.
     */
    public class_2394.class_2395<T> method_10298() { return null; }
}
