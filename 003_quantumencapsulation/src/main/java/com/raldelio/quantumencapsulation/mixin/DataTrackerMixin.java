/*
 * Captures the previous value of a tracked entity field just before set changes it. The value is
 * saved through Engine.save as an ENTITY_DATA MemoryBundle, keyed by dimension id and a time
 * value. The hook does not cancel, so set runs normally after the record is made.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import net.minecraft.class_1297;
import net.minecraft.class_2940;
import net.minecraft.class_2945;

import org.apache.commons.lang3.ObjectUtils;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2945.class)
public abstract class DataTrackerMixin {
    @Shadow @Final private class_1297 field_13333;

    @Shadow protected abstract <T> class_2945.class_2946<T> method_12783(class_2940<T> data);

    @Inject(at = @At("HEAD"), method = "set", cancellable = true)
    private <T> void onSet(class_2940<T> key, T value, CallbackInfo info) {
        class_2945.class_2946<T> entry = this.method_12783(key);
        // ObjectUtils.notEqual also handles null values; a set that repeats the current value
        // records nothing.
        if (ObjectUtils.notEqual(value, entry.method_12794())) {
            class_1297 entity = this.field_13333;
            var region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
            // Changes made while the entity's region is rewinding are not recorded.
            if(region == null || !region.isRewind) {
                // Uses the region's own time inside a region and the world's method_8510 outside
                // one.
                var time = region == null ? entity.method_5770().method_8510() : region.time;
                // Stores entry.method_12794(), the value still held before set replaces it. It is
                // stored with the key, the entity's method_5667 value, the dimension key and the
                // position.
                var bundle = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_DATA, entity.method_5667(), entity.method_5770().method_27983(), entity.method_19538(), key, entry.method_12794());
                Engine.save(entity.method_5770().method_27983().method_29177().toString(), time, bundle);
            }
        }
    }
}
