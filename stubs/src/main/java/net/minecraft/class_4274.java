// Stand-in for Minecraft's CatSpawner (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4274 implements class_5304 {
    public int field_19171;
    public int method_6445(class_3218 arg0, boolean arg1, boolean arg2) { return 0; }
    public int method_20260(class_3218 arg0, class_2338 arg1) { return 0; }
    public int method_20263(class_3218 arg0, class_2338 arg1) { return 0; }
}
