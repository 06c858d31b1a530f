/*
 * Saves a copy of field_17721 as an OFFERS_UPDATE memory through Engine.save each time trade is
 * called on class_3988. Because the hook runs at HEAD, the copy holds the offers as they were
 * before the trade is applied.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_3988;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3988.class)
public abstract class MerchantEntityMixin extends class_1296 {
    @Shadow @Nullable protected class_1916 field_17721;

    protected MerchantEntityMixin(class_1299<? extends class_1296> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Records only when field_9236 is false and field_17721 is set; otherwise it returns without
     * saving anything.
     */
    private void snapshotOffers() {
        if(!this.method_5770().field_9236 && this.field_17721 != null) {
            // Copy the offers through NBT so later trades don't alter the snapshot
            var nbt = this.field_17721.method_8268();
            var list = new class_1916(nbt);

            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());
            // No memory is saved while the region is rewinding. The timestamp is region.time
            // inside a region and the world's method_8510() outside one, matching the other
            // recorders.
            if(region == null || !region.isRewind) {
                MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.OFFERS_UPDATE, this.method_5770().method_27983(), this.method_19538(), this.method_5667(), list);
                long time = (region == null) ? this.method_5770().method_8510() : region.time;
                Engine.save(this.method_5770().method_27983().method_29177().toString(), time, memory);
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "trade")
    private void onTrade(class_1914 tradeOffer, CallbackInfo info) {
        snapshotOffers();
    }
}
