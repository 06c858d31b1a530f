/*
 * Before equipStack runs on a class_1531, saves the stack currently in that slot as an
 * ENTITY_EQUIP MemoryBundle through Engine.save, keyed by dimension and time. It records only when
 * field_9236 is false and the stand is outside every QuantumRegion or in one whose isRewind is
 * false.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1531.class)
public abstract class ArmorStandEntityMixin extends class_1309 {

    protected ArmorStandEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Final
    @Shadow
    private class_2371<class_1799> field_7114;

    @Final
    @Shadow
    private class_2371<class_1799> field_7108;

    @Inject(method = "equipStack", at = @At("HEAD"))
    private void onEquipStack(class_1304 slot, class_1799 stack, CallbackInfo info)
    {
        if (!method_5770().field_9236)
        {
            String dimension = method_5770().method_27983().method_29177().toString();
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), dimension);
            // While the region's isRewind is true, equip changes are not written to the saved
            // memory.
            if (region == null || !region.isRewind)
            {
                class_1799 oldStack = null;
                // The slot's type from method_5925 picks one of the two shadowed lists, indexed by
                // method_5927, and any other type leaves oldStack null.
                switch (slot.method_5925()) {
                    case field_6177:
                        oldStack = this.field_7114.get(slot.method_5927());
                        break;
                    case field_6178:
                        oldStack = this.field_7108.get(slot.method_5927());
                        break;
                    default:
                        break;
                }
                // Time comes from the region's own clock when a region contains the stand, and
                // otherwise from the world's method_8510.
                long time = region == null ? method_5770().method_8510() : region.time;
                // A null previous stack is stored as class_1799.field_8037, so the bundle never
                // holds null.
                MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_EQUIP, this.method_5667(), method_5770().method_27983(), this.method_19538(), slot, oldStack == null ? class_1799.field_8037 : oldStack);
                Engine.save(dimension, time, memory);
            }
        }
    }
}
