/*
 * Replaces the body of class_3767's tick with its own loop over the class_3765 values in
 * field_16639. Each pass increments the counter field_16637 and runs method_16506 on every entry
 * when the game rule check passes. Entries whose method_20022 is true are dropped. The rest get
 * method_16509 only when QuantumEncapsulator.shouldTick accepts the server's time reference, the
 * entry's method_16495 value and the world's dimension id.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.class_3765;
import net.minecraft.class_3767;
import net.minecraft.class_4209;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_3767.class)
public abstract class RaidManagerMixin extends class_18 {
    @Shadow private int field_16637;
    @Shadow @Final private Map<Integer, class_3765> field_16639;
    @Shadow @Final private class_3218 field_16641;

    /**
     * Cancellable HEAD injection: the info.cancel() at the end stops the original tick body from
     * running after this one.
     */
    @Inject(at = @At("HEAD"), method = "tick", cancellable = true)
    private void onTick(CallbackInfo info) {
        long timeReference = ((IMinecraftServer) this.field_16641.method_8503()).getTimeReference();
        ++this.field_16637;
        Iterator<class_3765> iterator = this.field_16639.values().iterator();

        while(iterator.hasNext()) {
            class_3765 raid = iterator.next();
            if (this.field_16641.method_8450().method_8355(class_1928.field_19422)) {
                raid.method_16506();
            }

            if (raid.method_20022()) {
                // Removing through the iterator avoids a ConcurrentModificationException on the
                // values view, and method_80 follows each removal.
                iterator.remove();
                this.method_80();
            } else {
                // An entry that shouldTick rejects is kept in the map but skips method_16509 on
                // this pass.
                if(QuantumEncapsulator.shouldTick(timeReference, raid.method_16495(), field_16641.method_27983().method_29177().toString())) {
                    raid.method_16509();
                }
            }
        }
        // Once every 2000 counts, for example when the counter reaches 2000 or 4000, method_80 is
        // called as well.
        if (this.field_16637 % 2000 == 0) {
            this.method_80();
        }
        class_4209.method_20575(this.field_16641, this.field_16639.values());
        info.cancel();
    }

}
