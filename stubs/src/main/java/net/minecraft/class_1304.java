// Stand-in for Minecraft's EquipmentSlot (yarn name): hands and armour slots with their armour index.
package net.minecraft;

public enum class_1304 {
    field_6173(0),
    field_6171(1),
    field_6166(0),
    field_6172(1),
    field_6174(2),
    field_6169(3);

    private final int entityId;

    class_1304(int entityId) {
        this.entityId = entityId;
    }

    public int method_5927() { return entityId; }

    /**
     * This stub gives null; vanilla gives the slot's type, hand or armour.
     */
    public class_1304.class_1305 method_5925() { return null; }

    public enum class_1305 {
        field_6177,
        field_6178
    }
}
