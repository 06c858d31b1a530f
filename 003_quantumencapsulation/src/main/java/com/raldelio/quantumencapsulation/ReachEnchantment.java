/*
 * Subclass of class_1887 that passes fixed values to its superclass constructor and overrides
 * three methods to return constants.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_1304;
import net.minecraft.class_1886;
import net.minecraft.class_1887;

public class ReachEnchantment extends class_1887 {

    public ReachEnchantment() {
        super(class_1888.field_9088, class_1886.field_9074, new class_1304[]{class_1304.field_6173});
    }

    @Override
    public int method_8182(int level) {
        // Returns the same value for every level; the level argument is never read.
        return 1000000;
    }

    @Override
    public int method_8187() {
        return 1;
    }

    @Override
    public int method_8183() {
        return 10;
    }


}
