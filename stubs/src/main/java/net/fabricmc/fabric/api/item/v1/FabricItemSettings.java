// Stand-in for Fabric API's FabricItemSettings: item settings with an equipment slot.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1814;

/**
 * Fewer setters than Fabric API's FabricItemSettings, which also offers fireproof and food.
 */
public class FabricItemSettings extends class_1792.class_1793 {
    public EquipmentSlotProvider equipmentSlotProvider;

    public FabricItemSettings equipmentSlot(EquipmentSlotProvider provider) {
        this.equipmentSlotProvider = provider;
        return this;
    }

    public FabricItemSettings group(class_1761 group) {
        super.method_7892(group);
        return this;
    }

    public FabricItemSettings maxCount(int maxCount) {
        super.method_7889(maxCount);
        return this;
    }

    public FabricItemSettings rarity(class_1814 rarity) {
        super.method_7894(rarity);
        return this;
    }
}
