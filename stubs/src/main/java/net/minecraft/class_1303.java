// Stand-in for Minecraft's ExperienceOrbEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1303 extends class_1297 {
    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    /**
     * The player gets no experience from the orb in this stub, unlike vanilla.
     */
    public void method_5694(class_1657 arg0) { super.method_5694(arg0); }
}
