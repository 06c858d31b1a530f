/*
 * Records food level changes of class_1702 as HUNGER_UPDATE memories in Engine, filed under the
 * current region's time or else the world's method_8510. update captures the player and saves
 * field_7754 whenever it differs from field_7756. add saves field_7756 before add's own body runs.
 * Both skip worlds with field_9236 set and regions that are rewinding.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_2585;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1702.class)
public class HungerManagerMixin {
    @Shadow private int field_7754;

    @Shadow private int field_7756;

    /**
     * The player is captured on the first call to update. Before that, add records nothing.
     */
    private class_1657 playerInstance;

    @Inject(at = @At("HEAD"), method = "add")
    private void onAdd(int food, float saturationModifier, CallbackInfo info)
    {
        // add records only after update has run at least once to fill playerInstance. The chat
        // message goes out before the rewind check, so it is sent during rewinds too.
        if(playerInstance != null && !playerInstance.method_5770().field_9236)
        {
            playerInstance.method_7353(new class_2585("Hunger update event fired! prev food level: " + field_7756), false);
            String dimension = playerInstance.method_5770().method_27983().method_29177().toString();
            QuantumRegion qRegion = QuantumEncapsulator.getQuantumRegionOf(playerInstance.method_19538(), dimension);
            if (qRegion != null && qRegion.isRewind) {
                return;
            }
            long targetTime = qRegion == null ? playerInstance.method_5770().method_8510() : qRegion.time;
            // Injected at HEAD, so field_7756 is read before add's own body runs.
            MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.HUNGER_UPDATE, playerInstance.method_5667(), playerInstance.method_19538(), playerInstance.method_5770().method_27983(), field_7756);
            Engine.save(dimension, targetTime, memory);
        }

    }

    @Inject(at = @At("TAIL"), method = "update")
    private void onUpdate(class_1657 player, CallbackInfo info)
    {
        // Only the first player passed to update is kept, and later calls with another player
        // never replace it.
        if(playerInstance == null)
        {
            playerInstance = player;
        }
        if(!player.method_5770().field_9236)
        {
            // Equal fields record nothing. With field_7754 at 18 and field_7756 at 20, the value
            // 18 is saved.
            if(field_7754 != field_7756)
            {
                String dimension = player.method_5770().method_27983().method_29177().toString();
                QuantumRegion qRegion = QuantumEncapsulator.getQuantumRegionOf(player.method_19538(), dimension);
                if (qRegion != null && qRegion.isRewind) {
                    return;
                }
                long targetTime = qRegion == null ? player.method_5770().method_8510() : qRegion.time;
                MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.HUNGER_UPDATE, player.method_5667(), player.method_19538(), player.method_5770().method_27983(), field_7754);
                Engine.save(dimension, targetTime, memory);
            }
        }

    }
}
