/*
 * Stops a creeper's explode call while its position lies inside a quantum region that is
 * rewinding. Outside any region, or in a region that is not rewinding, the original explode
 * proceeds.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import net.minecraft.class_1299;
import net.minecraft.class_1548;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_4582;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1548.class)
public abstract class CreeperEntityMixin extends class_1588 implements class_4582 {
    /**
     * Not merged into class_1548; present only so the class can extend class_1588 and compile.
     */
    protected CreeperEntityMixin(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(at = @At("HEAD"), method = "explode", cancellable = true)
    private void onExplode(CallbackInfo info) {
        // The region is looked up by position and dimension id string; null means no region covers
        // this position.
        var qr = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());

        if(qr != null && qr.isRewind)
            info.cancel();
    }
}
