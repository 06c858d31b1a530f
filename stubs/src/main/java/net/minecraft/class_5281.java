// Stand-in for Minecraft's StructureWorldAccess (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_5281 extends class_5425 {
    /**
     * Always 0; Minecraft gives the world's seed.
     */
    default long method_8412() { return 0; }
}
