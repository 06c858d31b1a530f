// Stand-in for Minecraft's StructureAccessor (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5138 {
    /**
     * Always null; Minecraft gives an empty structure start when none is found.
     */
    public class_3449 method_41413(class_2338 arg0, class_6862 arg1) { return null; }
}
