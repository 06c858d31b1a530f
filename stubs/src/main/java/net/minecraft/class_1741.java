// Stand-in for Minecraft's ArmorMaterial (yarn name).
package net.minecraft;

public interface class_1741 {
    /**
     * Abstract in vanilla; defaults return 0 or null.
     */
    default int method_7696(class_1304 slot) { return 0; }
    default int method_7697(class_1304 slot) { return 0; }
    default int method_7699() { return 0; }
    default class_3414 method_7698() { return null; }
    default class_1856 method_7695() { return null; }
    default String method_7694() { return null; }
    default float method_7700() { return 0.0F; }
    default float method_24355() { return 0.0F; }
}
