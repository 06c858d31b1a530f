// Stand-in for Minecraft's ServerWorldProperties (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_5268 extends class_5269 {
    default int method_145() { return 0; }
    default void method_147(boolean arg0) { }
    default String method_150() { return null; }
    default int method_155() { return 0; }
    default void method_164(int arg0) { }
    default void method_167(int arg0) { }
    default void method_173(int arg0) { }
    default int method_190() { return 0; }
    /**
     * This and the next do nothing here; Minecraft's properties store them.
     */
    default void method_29034(long time) { }
    default void method_29035(long timeOfDay) { }
}
