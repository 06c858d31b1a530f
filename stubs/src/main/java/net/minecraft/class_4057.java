// Stand-in for Minecraft's DyeableArmorItem (yarn name).
package net.minecraft;

public class class_4057 extends class_1738 implements class_4058 {
    public class_4057(class_1741 material, class_1304 slot, class_1793 settings) {
        super(material, slot, settings);
    }
}
