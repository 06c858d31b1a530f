// Stand-in for Minecraft's MerchantScreenHandler (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1728 extends class_1703 {
    public class_1728(int syncId) {
        super(null, syncId);
    }

    public class_1915 field_7863;
}
