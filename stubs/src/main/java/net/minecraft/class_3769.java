// Stand-in for Minecraft's PatrolSpawner / PillagerSpawner (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Random;

public class class_3769 implements class_5304 {
    public int field_16652;
    public int method_6445(class_3218 arg0, boolean arg1, boolean arg2) { return 0; }
    public boolean method_16575(class_3218 arg0, class_2338 arg1, Random arg2, boolean arg3) { return false; }
}
