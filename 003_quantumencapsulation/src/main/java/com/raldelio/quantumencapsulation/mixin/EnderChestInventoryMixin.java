/*
 * On onClose it calls method_11016 on field_7864, then saves a CLOSE_SCREEN MemoryBundle tagged
 * enderchest through Engine.save unless the player stands in a rewinding quantum region. The hook
 * does not cancel, so the original onClose still runs afterwards.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import net.minecraft.class_1657;
import net.minecraft.class_1730;
import net.minecraft.class_2611;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Records the closing of an ender chest as a memory.
 */
@Mixin(class_1730.class)
public class EnderChestInventoryMixin {
    @Shadow @Nullable private class_2611 field_7864;

    @Inject(at = @At("HEAD"), method = "onClose")
    private void onClose(class_1657 player, CallbackInfo info) {
        // Returns early unless both field_7864 and its method_10997 result are non-null, since
        // both are dereferenced below.
        if (this.field_7864 != null) {
            if(this.field_7864.method_10997() == null)
                return;
        } else
            return;

        // Called before the region check, so it happens even when nothing is recorded.
        this.field_7864.method_11016();
        // The region is found from the player's position, paired with the dimension of
        // field_7864's method_10997 world.
        var qr = QuantumEncapsulator.getQuantumRegionOf(player.method_19538(), this.field_7864.method_10997().method_27983().method_29177().toString());
        if(qr == null || !qr.isRewind) {
            MemoryBundle memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.CLOSE_SCREEN, this.field_7864.method_10997().method_27983(), player.method_19538(), player.method_5667(), "enderchest");
            // The time is the region's own time inside a region, otherwise method_8510 of that
            // world.
            Engine.save(this.field_7864.method_10997().method_27983().method_29177().toString(), qr == null ? this.field_7864.method_10997().method_8510() : qr.time, memoryBundle);
        }
    }
}
