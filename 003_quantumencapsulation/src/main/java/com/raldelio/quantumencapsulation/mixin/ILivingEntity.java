/*
 * Exposes one method and two fields of class_1309 to callers that cast an instance to this
 * interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_2940;
import net.minecraft.class_5131;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1309.class)
public interface ILivingEntity {
    @Invoker("method_30128")
    void syncEquipments();

    /**
     * Static accessor: call it on the interface itself, not on a cast instance, to read the static
     * HEALTH field.
     */
    @Accessor
    static class_2940<Float> getHEALTH() {
        return null;
    }

    @Accessor
    class_5131 getAttributes();
}
