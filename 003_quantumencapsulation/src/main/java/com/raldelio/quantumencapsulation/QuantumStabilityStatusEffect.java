/*
 * Status effect with a fixed category and colour that asks for its per-tick update at every
 * duration and amplifier, while the update itself only defers to the superclass.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class QuantumStabilityStatusEffect extends class_1291 {     

    public QuantumStabilityStatusEffect() {
        super(class_4081.field_18271, 8843293);        
    }    

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);        
    }
}
