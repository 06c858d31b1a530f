// Stand-in for Minecraft's ArmorItem (yarn name): an item worn in one armour slot.
package net.minecraft;

public class class_1738 extends class_1792 {
    protected final class_1304 field_7880;

    /**
     * The material is ignored here; vanilla takes protection from it.
     */
    public class_1738(class_1741 material, class_1304 slot, class_1793 settings) {
        super(settings);
        this.field_7880 = slot;
    }

    public class_1304 method_7685() { return field_7880; }
}
