/*
 * Replaces shouldRun for class_4123 with a check built from the entity's brain memories and the
 * block at the remembered position. It returns false on the first failed condition and true only
 * when every check passes. It adds a dimension comparison, so a remembered position in another
 * world never qualifies.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_2244;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_4095;
import net.minecraft.class_4123;
import net.minecraft.class_4140;
import net.minecraft.class_4208;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4123.class)
public class SleepTaskMixin {
    @Inject(
            at = @At("HEAD"),
            method = "shouldRun",
            cancellable = true
    )
    private void onShouldRun(class_3218 world, class_1309 entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity.method_5765()) {
            cir.setReturnValue(false);
            return;
        }
        class_4095<?> brain = entity.method_18868();
        // get() is called unchecked, so memory field_18438 must be present or
        // NoSuchElementException is thrown.
        class_4208 globalPos = (class_4208)brain.method_18904(class_4140.field_18438).get();
        if(world.method_27983() != globalPos.method_19442()) {
            cir.setReturnValue(false);
            return;
        }
        Optional<Long> optional = brain.method_18904(class_4140.field_20616);
        if (optional.isPresent()) {
            // Refuses while the gap is 1 to 99: with 1000 stored and a world time of 1050 the gap
            // is 50, giving false. At 1100 the gap is 100 and the check falls through, as do zero
            // or negative gaps.
            long elapsed = world.method_8510() - optional.get();
            if (elapsed > 0L && elapsed < 100L) {
                cir.setReturnValue(false);
                return;
            }
        }
        class_2680 blockState = world.method_8320(globalPos.method_19446());
        // True needs the position within 2.0 of the entity, a block in tag field_16443, and its
        // field_9968 property false.
        if (globalPos.method_19446().method_19769(entity.method_19538(), 2.0D)
                && blockState.method_26164(class_3481.field_16443)
                && !blockState.method_11654(class_2244.field_9968)) {
            cir.setReturnValue(true);
        }
        else {

            cir.setReturnValue(false);
        }
    }
}
