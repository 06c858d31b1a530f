// Stand-in for Minecraft's ParticleEffect (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_2394 {
    /**
     * Writes nothing here; in Minecraft each effect must write its own parameters.
     */
    default void method_10294(class_2540 arg0) { }

    public interface class_2395<T extends class_2394> {
        T method_10297(class_2396<T> type, class_2540 buf);
    }
    class_2396<?> method_10295();
}
