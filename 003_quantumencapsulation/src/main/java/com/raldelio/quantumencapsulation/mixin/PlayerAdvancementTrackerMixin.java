/*
 * Records each advancement criterion grant or revoke as a memory for Engine, without changing the
 * normal outcome, since neither injection cancels. Both handlers find the QuantumRegion for the
 * tracked player's position and world id. They skip recording while that region is rewinding, and
 * otherwise save an ADVANCEMENT_UPDATE bundle under the world id with a timestamp. The two
 * handlers differ only in the "grant" or "revoke" action string stored in the bundle.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_161;
import net.minecraft.class_2985;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2985.class)
public class PlayerAdvancementTrackerMixin{
    /**
     * The player this tracker belongs to; the position, world, UUID and world id in every saved
     * memory come from it.
     */
    @Shadow private class_3222 field_13391;

    @Inject(at = @At("HEAD"), method = "grantCriterion")
    private void onGrantCriterion(class_161 advancement, String criterionName, CallbackInfoReturnable<Boolean> info){
        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(field_13391.method_19538(), field_13391.method_5770().method_27983().method_29177().toString());
        // A rewinding region is replaying its history, so changes made during that replay are not
        // recorded again.
        if(region == null || !region.isRewind){
            // Inside a region the region's own clock is the timestamp, and outside any region the
            // world's method_8510 value is used, so each memory sits on the timeline that applies
            // where the player stands.
            long time = region == null ? field_13391.method_5770().method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ADVANCEMENT_UPDATE, field_13391.method_5770().method_27983(), field_13391.method_19538(), field_13391.method_5667(), "grant", advancement, criterionName);
            Engine.save(field_13391.method_5770().method_27983().method_29177().toString(), time, memory);
        }
    }

    @Inject(at = @At("HEAD"), method = "revokeCriterion")
    private void onRevokeCriterion(class_161 advancement, String criterionName, CallbackInfoReturnable<Boolean> info){
        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(field_13391.method_19538(), field_13391.method_5770().method_27983().method_29177().toString());
        if(region == null || !region.isRewind){
            long time = region == null ? field_13391.method_5770().method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ADVANCEMENT_UPDATE, field_13391.method_5770().method_27983(), field_13391.method_19538(), field_13391.method_5667(), "revoke", advancement, criterionName);
            Engine.save(field_13391.method_5770().method_27983().method_29177().toString(), time, memory);
        }
    }
}
