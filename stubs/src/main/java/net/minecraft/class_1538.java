// Stand-in for Minecraft's LightningEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    /**
     * The flag is ignored in this stub; vanilla stores it.
     */
    public void method_29498(boolean arg0) { }
}
