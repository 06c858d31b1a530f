// Stand-in for Minecraft's MerchantEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_3988 extends class_1296 implements class_1915 {
    protected class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }

    public class_1916 field_17721;
    public void method_8262(class_1914 arg0) { }
    public class_1277 method_18011() { return null; }
}
