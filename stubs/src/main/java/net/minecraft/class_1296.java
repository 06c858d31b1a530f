// Stand-in for Minecraft's PassiveEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Does nothing here; Minecraft sets the breeding age.
     */
    public void method_5614(int arg0) { }
}
