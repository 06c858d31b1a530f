/*
 * An armor item that always reports having a color and falls back to 0x053499.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_1304;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_4057;

public class SoccerShoesItem extends class_4057 {
	public SoccerShoesItem(class_1741 armorMaterial, class_1304 equipmentSlot, class_1792.class_1793 settings) {
		super(armorMaterial, equipmentSlot, settings);
	}
    public boolean method_7801(class_1799 stack) {
    	return true;
    }
    public int method_7800(class_1799 stack) {
        // Reads the int "color" from the stack's "display" compound. If the compound or the tag is
        // missing, it calls method_7799 with 0x053499 and returns that value, so a fresh stack
        // reports the default.
        class_2487 nbtCompound = stack.method_7941("display");
        if (nbtCompound == null || !nbtCompound.method_10573("color", 99)) {
        	this.method_7799(stack, 0x053499);
        }
        return nbtCompound != null && nbtCompound.method_10573("color", 99) ? nbtCompound.method_10550("color") : 0x053499;
    }
}
