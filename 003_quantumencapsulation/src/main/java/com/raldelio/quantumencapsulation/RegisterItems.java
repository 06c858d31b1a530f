/*
 * Creates four armor items, one per equipment slot, sharing one QuantumArmorMaterial and item
 * group; register() adds them to registry field_11142 under the quantumencapsulation namespace.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class RegisterItems {
    /**
     * Shared by all four pieces, so their armor properties come from this one instance.
     */
    public static final class_1741 QUANTUM_ARMOR_MATERIAL = new QuantumArmorMaterial();

    public static final class_1792 QUANTUM_HELMET = new class_1738(QUANTUM_ARMOR_MATERIAL, class_1304.field_6169, new class_1792.class_1793().method_7892(class_1761.field_7916));
    public static final class_1792 QUANTUM_CHESTPLATE = new class_1738(QUANTUM_ARMOR_MATERIAL, class_1304.field_6174, new class_1792.class_1793().method_7892(class_1761.field_7916));
    public static final class_1792 QUANTUM_LEGGINGS = new class_1738(QUANTUM_ARMOR_MATERIAL, class_1304.field_6172, new class_1792.class_1793().method_7892(class_1761.field_7916));
    public static final class_1792 QUANTUM_BOOTS = new class_1738(QUANTUM_ARMOR_MATERIAL, class_1304.field_6166, new class_1792.class_1793().method_7892(class_1761.field_7916));
    
    /**
     * Items are built at class initialisation; this call only binds each to its id, e.g.
     * QUANTUM_HELMET to quantumencapsulation:quantum_helmet.
     */
    public static void register() {
        class_2378.method_10230(class_2378.field_11142, new class_2960("quantumencapsulation", "quantum_helmet"), QUANTUM_HELMET);
        class_2378.method_10230(class_2378.field_11142, new class_2960("quantumencapsulation", "quantum_chestplate"), QUANTUM_CHESTPLATE);
        class_2378.method_10230(class_2378.field_11142, new class_2960("quantumencapsulation", "quantum_leggings"), QUANTUM_LEGGINGS);
        class_2378.method_10230(class_2378.field_11142, new class_2960("quantumencapsulation", "quantum_boots"), QUANTUM_BOOTS);
        
    }
}
