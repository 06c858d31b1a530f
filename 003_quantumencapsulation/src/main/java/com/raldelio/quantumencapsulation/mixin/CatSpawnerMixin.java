/*
 * Replaces the periodic cat-spawning pass with a version gated by QuantumEncapsulator.shouldTick.
 * Each call picks a random point near a player and asks shouldTick whether that point's area may
 * advance at the server's time reference. Only then does it count down the shared field_19171
 * cooldown, and it retries placement every 1200 allowed calls. It then hands the point to one of
 * two shadowed spawn routines. Every path sets a return value or cancels, so the original method
 * body never runs.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1948;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4274;
import net.minecraft.class_5819;
import net.minecraft.class_7045;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4274.class)
public abstract class CatSpawnerMixin
{
    @Shadow private int field_19171;

    @Inject(at = @At("HEAD"), method = "spawn(Lnet/minecraft/server/world/ServerWorld;ZZ)I", cancellable = true)
    private void onSpawn(class_3218 world, boolean spawnMonsters, boolean spawnAnimals, CallbackInfoReturnable<Integer> info) {
        // Both gates fail to the same zero result at the end of the method.
        if (spawnAnimals) {
            if (world.method_8450().method_8355(class_1928.field_19390)) {
                class_1657 playerEntity = world.method_18779();
                if (playerEntity == null) {
                    info.setReturnValue(0);
                    return;
                }
                class_5819 random = world.field_9229;
                // The magnitude is 8 to 31 and the sign is random; for example, 5 with a negative
                // sign gives -13.
                int offsetX = (8 + random.method_43048(24)) * (random.method_43056() ? -1 : 1);
                int offsetZ = (8 + random.method_43048(24)) * (random.method_43056() ? -1 : 1);
                class_2338 blockPos = playerEntity.method_24515().method_10069(offsetX, 0, offsetZ);
                var timeReference = ((IMinecraftServer)world.method_8503()).getTimeReference();
                // This check runs before the cooldown decrement, so calls it blocks do not use up
                // the countdown.
                if (!QuantumEncapsulator.shouldTick(timeReference, new class_243(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260()), world.method_27983().method_29177().toString()))
                {
                    info.cancel();
                    return;
                }
                --this.field_19171;
                if (this.field_19171 > 0) {
                    info.setReturnValue(0);
                    return;
                }
                // The cooldown resets before the area and placement checks, so a failed attempt
                // still waits a full 1200 calls.
                this.field_19171 = 1200;
                // The area checked is a 21 by 21 column square centred on the chosen point.
                if (!world.method_33597(blockPos.method_10263() - 10, blockPos.method_10260() - 10, blockPos.method_10263() + 10, blockPos.method_10260() + 10)) {
                    info.setReturnValue(0);
                    return;
                }
                if (class_1948.method_8660(class_1317.class_1319.field_6317, world, blockPos, class_1299.field_16281)) {
                    if (world.method_19497(blockPos, 2)) {
                        info.setReturnValue(this.method_20263(world, blockPos));
                        return;
                    }
                    if (world.method_27056().method_41413(blockPos, class_7045.field_37404).method_16657()) {
                        info.setReturnValue(this.method_20260(world, blockPos));
                        return;
                    }
                }
                info.setReturnValue(0);
                return;
            }
        }
        info.setReturnValue(0);
    }

    @Shadow
    protected abstract int method_20263(class_3218 world, class_2338 pos);

    @Shadow
    protected abstract int method_20260(class_3218 world, class_2338 pos);
}
