// Stand-in for Minecraft's ArmorStandEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1299<? extends class_1531> type, class_1937 world) {
        super(type, world);
    }

    public class_2371 field_7108;
    public class_2371 field_7114;
    public void method_5673(class_1304 arg0, class_1799 arg1) { super.method_5673(arg0, arg1); }
}
