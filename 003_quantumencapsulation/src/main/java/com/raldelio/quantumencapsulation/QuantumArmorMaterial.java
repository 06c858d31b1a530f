/*
 * Implements class_1741 with fixed answers: two four-entry tables indexed by the slot's
 * method_5927 result, plain constants and a sound, a class_1856 built from
 * ExampleMod.QUANTUM_INGOT, and the name "quantum".
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_1304;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * The quantum armour's material, as strong as diamond and repaired with quantum ingots.
 */
public class QuantumArmorMaterial implements class_1741 {
    /**
     * Both tables are indexed by slot.method_5927(), so that result must be 0 to 3; any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] BASE_DURABILITY = new int[]{13, 15, 16, 11};
    private static final int[] PROTECTION_AMOUNTS = new int[]{3, 6, 8, 3};

    @Override
    public int method_7696(class_1304 slot) {
        // The table entry is scaled by 33: index 1 gives 15 * 33 = 495.
        return BASE_DURABILITY[slot.method_5927()] * 33;
    }

    @Override
    public int method_7697(class_1304 slot) {
        return PROTECTION_AMOUNTS[slot.method_5927()];
    }

    @Override
    public int method_7699() {
        return 10;
    }

    @Override
    public class_3414 method_7698() {
        return class_3417.field_15103;
    }

    @Override
    public class_1856 method_7695() {
        return class_1856.method_8091(ExampleMod.QUANTUM_INGOT);
    }

    @Override
    public String method_7694() {
        return "quantum";
    }

    @Override
    public float method_7700() {
        return 2.0F;
    }

    @Override
    public float method_24355() {
        return 0.0F;
    }
}
