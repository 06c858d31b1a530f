/*
 * Cancels class_1303's onPlayerCollision while the orb lies in a QuantumRegion with isRewind set,
 * so no collision handling runs during a rewind. It extends class_1297 so that inherited methods
 * such as method_19538 and method_5770 can be called, and the constructor only passes its
 * arguments to the superclass.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1303.class)
public abstract class ExperienceOrbEntityMixin extends class_1297 {
    public ExperienceOrbEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(at = @At("HEAD"), method = "onPlayerCollision", cancellable = true)
    private void onTick(class_1657 player, CallbackInfo info) {
        // The region is found from the orb's own position and dimension id, not from the colliding
        // player's.
        QuantumRegion qRegion = QuantumEncapsulator.getQuantumRegionOf(method_19538(), method_5770().method_27983().method_29177().toString());
        if (qRegion != null && qRegion.isRewind) {
            info.cancel();
        }
    }
}
