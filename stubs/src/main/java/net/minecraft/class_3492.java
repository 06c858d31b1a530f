// Stand-in for Minecraft's StructurePlacementData (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3492 {
    public class_3492 method_15119(class_2338 arg0) { return null; }
    public class_3492 method_15123(class_2470 arg0) { return null; }
    public class_3492 method_15125(class_2415 arg0) { return null; }
    public class_3492 method_15133(boolean arg0) { return null; }
}
