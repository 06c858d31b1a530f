// Stand-in for Minecraft's StructurePlacementData (yarn name): how a structure is placed: mirror, rotation and
// the position it turns around.
package net.minecraft;

public class class_3492 {
    class_2415 mirror = class_2415.field_11302;
    class_2470 rotation = class_2470.field_11467;
    class_2338 position = new class_2338(0, 0, 0);

    public class_3492 method_15119(class_2338 position) { this.position = position; return this; }
    public class_3492 method_15123(class_2470 rotation) { this.rotation = rotation; return this; }
    public class_3492 method_15125(class_2415 mirror) { this.mirror = mirror; return this; }
    /**
     * The flag is ignored here, unlike vanilla.
     */
    public class_3492 method_15133(boolean ignoreEntities) { return this; }
}
