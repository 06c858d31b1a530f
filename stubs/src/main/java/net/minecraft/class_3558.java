// Stand-in for Minecraft's ChunkLightProvider (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_3558<M, S> {
    /**
     * Always 0 here; vanilla reads the stored light.
     */
    public int method_15543(class_2338 pos) { return 0; }
}
