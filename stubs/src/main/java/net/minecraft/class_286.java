// Stand-in for Minecraft's BufferRenderer (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_286 {
    /**
     * Does nothing; vanilla draws the builder's vertices.
     */
    public static void method_1309(class_287 arg0) { }
}
