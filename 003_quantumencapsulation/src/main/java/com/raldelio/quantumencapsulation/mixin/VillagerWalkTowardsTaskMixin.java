/*
 * Declares shadows of class_4122's private fields and abstract methods so mixin code can refer to
 * them by these names, and adds no injected behaviour of its own.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1646;
import net.minecraft.class_3218;
import net.minecraft.class_4122;
import net.minecraft.class_4140;
import net.minecraft.class_4208;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_4122.class)
public abstract class VillagerWalkTowardsTaskMixin {
    /**
     * These fields are marked final, so mixin code may read them but not reassign them.
     */
    @Shadow @Final private class_4140<class_4208> field_18382;
    @Shadow @Final private float field_18383;
    @Shadow @Final private int field_18384;

    @Shadow protected abstract boolean method_30952(class_3218 world, class_4208 pos);

    @Shadow protected abstract boolean method_19597(class_1646 villager, class_4208 pos);

    @Shadow protected abstract boolean method_20498(class_3218 world, class_1646 villager);

    @Shadow protected abstract void method_21722(class_1646 villager, long time);

    @Shadow protected abstract boolean method_19988(class_3218 world, class_1646 villager, class_4208 gp);
}
