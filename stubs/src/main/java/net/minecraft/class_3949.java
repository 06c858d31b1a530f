// Stand-in for Minecraft's WorldGenerationProgressListener (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_3949 {
    default void method_17669(class_1923 arg0) { }
    default void method_17671() { }
}
