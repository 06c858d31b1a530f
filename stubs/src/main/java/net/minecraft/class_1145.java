// Stand-in for Minecraft's SoundInstanceListener (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_1145 {
    /**
     * This stub gives a default that does nothing; Minecraft declares the method abstract.
     */
    default void method_4884(class_1113 arg0, class_1146 arg1) { }
}
