// Stand-in for Minecraft's VillagerEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1646 extends class_3988 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    public class_4136 field_18534;
    public int field_18536;
    public long field_18535;
    public long field_19357;
    public void method_7237() { }
    public void method_16917(class_1916 arg0) { }
    public void method_18008(class_1914 arg0) { }
    public void method_18870(class_4151 arg0, class_1297 arg1) { }
    public void method_19177(class_3218 arg0, class_1646 arg1, long arg2) { }
    public void method_19187() { }
    public void method_19191(class_1657 arg0) { }
    public void method_19192(class_1657 arg0) { }
    public void method_19625(int arg0) { }
    public void method_20696() { }
    public void method_21723() { }
    public void method_21724() { }
    /**
     * This stub gives null; vanilla always returns the villager's data.
     */
    public class_4136 method_7231() { return null; }
}
