// Stand-in for Minecraft's EnderChestInventory (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1730 extends class_1277 {
    public class_1730() {
        super(27);
    }

    public class_2611 field_7864;
    public void method_5432(class_1657 arg0) { }
}
