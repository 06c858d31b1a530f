/*
 * Changes status-effect timing inside rewind regions. applyUpdateEffect is cancelled there, and
 * updateDuration adds 2 to field_5895 after its own update and returns the new value.
 * updateDuration has no entity parameter, so the update hook first stores its entity in
 * entityInstance. As a result, updateDuration uses whichever entity last passed through update on
 * this instance.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1293.class)
public abstract class StatusEffectInstanceMixin {
    @Shadow @Nullable private class_1293 field_21830;

    @Shadow public abstract int method_5584();

    @Shadow private int field_5895;
    /**
     * Stays null until update runs; while it is null the duration hook changes nothing.
     */
    private class_1309 entityInstance;

    @Inject(at=@At("HEAD"), method = "applyUpdateEffect", cancellable = true)
    private void onApplyUpdateEffect(class_1309 entity, CallbackInfo info){
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
            if(region != null && region.isRewind){
                info.cancel();
            }
    }

    @Inject(at=@At("HEAD"), method = "update", cancellable = true)
    private void onUpdate(class_1309 entity, Runnable overwritecallback, CallbackInfoReturnable<Boolean> info){
            entityInstance = entity;
    }

    @Inject(at=@At("TAIL"), method = "updateDuration", cancellable = true)
    private void onUpdateDuration(CallbackInfoReturnable<Integer> info){

        // When field_9236 is true, the client lookup by position is used. Otherwise the region is
        // found by position and dimension id.
        if(entityInstance != null && entityInstance.method_5770().field_9236) {
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOfClient(entityInstance.method_19538());
            if (region != null && region.isRewind) {
                // With field_5895 at 100 after the original body, the result is 102.
                this.field_5895 = this.field_5895 + 2;
                info.setReturnValue(this.field_5895);
            }
        }else if(entityInstance != null && !entityInstance.method_5770().field_9236){
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entityInstance.method_19538(), entityInstance.method_5770().method_27983().method_29177().toString());
            if (region != null && region.isRewind) {
                this.field_5895 = this.field_5895 + 2;
                info.setReturnValue(this.field_5895);
            }
        }
    }
}
