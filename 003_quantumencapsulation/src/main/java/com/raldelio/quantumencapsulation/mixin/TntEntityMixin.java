/*
 * Stops TNT entities from exploding while they are inside a rewind region of their own dimension.
 * Outside any region, or in a region that is not rewinding, the explosion proceeds.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1541;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1541.class)
public abstract class TntEntityMixin extends class_1297 {

    /**
     * Present only so the class compiles against its superclass constructor.
     */
    public TntEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(at=@At("HEAD"), method = "explode", cancellable = true)
    private void onExplode(CallbackInfo info){
        QuantumRegion quantumRegion = QuantumEncapsulator.getQuantumRegionOf(method_19538(), method_5770().method_27983().method_29177().toString());
        if(quantumRegion != null && quantumRegion.isRewind) {
            info.cancel();
        }

    }
}
