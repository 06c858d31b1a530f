// Stand-in for Minecraft's ServerWorldAccess (yarn name).
package net.minecraft;

public interface class_5425 extends class_1936 {

    default void method_30771(class_1297 arg0) { }
    /**
     * Null here; Minecraft gives the server world.
     */
    default class_3218 method_8410() { return null; }
}
