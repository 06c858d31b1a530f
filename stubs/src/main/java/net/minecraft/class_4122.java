// Stand-in for Minecraft's VillagerWalkTowardsTask (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4122 extends class_4097<class_1646> {
    public class_4140 field_18382;
    public float field_18383;
    public int field_18384;
    public boolean method_19597(class_1646 arg0, class_4208 arg1) { return false; }
    public boolean method_19988(class_3218 arg0, class_1646 arg1, class_4208 arg2) { return false; }
    public boolean method_20498(class_3218 arg0, class_1646 arg1) { return false; }
    public void method_21722(class_1646 arg0, long arg1) { }
    public boolean method_30952(class_3218 arg0, class_4208 arg1) { return false; }
}
