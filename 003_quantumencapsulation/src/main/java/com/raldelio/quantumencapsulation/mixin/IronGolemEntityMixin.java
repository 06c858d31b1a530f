/*
 * Records a HAND_SWING memory through Engine.save after each tryAttack call on class_1439, keyed
 * by the dimension id and a timestamp.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1439.class)
public abstract class IronGolemEntityMixin extends class_1297 {
    public IronGolemEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * The return value is never read, so the memory is saved whether or not the attack succeeded.
     */
    @Inject(at = @At("TAIL"), method = "tryAttack(Lnet/minecraft/entity/Entity;)Z")
    private void onIronGolemAttack(class_1297 entity, CallbackInfoReturnable<Boolean> info) {
        String dimension = this.method_5770().method_27983().method_29177().toString();
        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), dimension);
        // Nothing is saved while the region is rewinding. Outside any region the timestamp is the
        // world's method_8510(); inside one it is region.time.
        if(region == null || !region.isRewind) {
            long time = (region == null) ? this.method_5770().method_8510() : region.time;

            var memory = new MemoryBundle(MemoryBundle.MemoryType.HAND_SWING, this.method_5667(), this.method_5770().method_27983(), this.method_19538(), class_1268.field_5808, false);
            Engine.save(dimension, time, memory);
        }
    }
}
