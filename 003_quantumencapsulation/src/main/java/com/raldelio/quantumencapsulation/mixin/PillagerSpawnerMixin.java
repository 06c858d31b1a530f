/*
 * Replaces the spawning pass of class_3769. Its cooldown, field_16652, counts down only while a
 * randomly chosen position near a random player ticks under the server's time reference. When the
 * cooldown runs out, it is reset. Then the day count, a one-in-five draw, a spectator check,
 * method_19497, an area check and a biome check can each return 0. Otherwise a group is placed
 * through method_16575, with the first member flagged as captain.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import java.util.Random;

import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3769;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3769.class)
abstract public class PillagerSpawnerMixin {
    @Inject(at = @At("HEAD"), method="spawn(Lnet/minecraft/server/world/ServerWorld;ZZ)I", cancellable = true)
    private void onSpawn(class_3218 world, boolean spawnMonsters, boolean spawnAnimals, CallbackInfoReturnable<Integer> info) {
        // Read once, before any check, and passed to the shouldTick test.
        long timeReference = ((IMinecraftServer)world.method_8503()).getTimeReference();

        Random random = world.field_9229;
        int playerCount = world.method_18456().size();
        if (playerCount < 1) {
            info.setReturnValue(0);
            return;
        }
        // The player and offsets are drawn before the spawnMonsters and rule checks, so random
        // values are used up even when those checks return 0. Each offset is 24 to 47 blocks with
        // a random sign; for example, nextInt 10 with true gives -34. The y offset is 0.
        class_1657 playerEntity = world.method_18456().get(random.nextInt(playerCount));
        int offsetX = (24 + random.nextInt(24)) * (random.nextBoolean() ? -1 : 1);
        int offsetZ = (24 + random.nextInt(24)) * (random.nextBoolean() ? -1 : 1);
        class_2338.class_2339 mutableEntry = playerEntity.method_24515().method_25503().method_10100(offsetX, 0, offsetZ);
        if (!spawnMonsters) {
            info.setReturnValue(0);
            return;
        }
        if (!world.method_8450().method_8355(class_1928.field_21831)) {
            info.setReturnValue(0);
            return;
        }
        
        // The cooldown only advances while the chosen spawn position is ticking
        if(QuantumEncapsulator.shouldTick(timeReference, new class_243(mutableEntry.method_10263(), mutableEntry.method_10264(), mutableEntry.method_10260()), world.method_27983().method_29177().toString())) {
            // When the position is not ticking, the hook cancels and leaves the cooldown
            // unchanged.
            this.field_16652--;
            if (this.field_16652 > 0) {
                info.setReturnValue(0);
                return;
            }
            
            // The reset adds 12000 to 13199 ticks; from 0 with nextInt 600, it becomes 12600.
            this.field_16652 = this.field_16652 + 12000 + random.nextInt(1200);
            // The day number is world time divided by 24000: 130000 gives 5 and meets the
            // threshold, while 119999 gives 4 and returns 0.
            long day = world.method_8532() / 24000L;
            if (day >= 5L && world.method_8530()) {
                // Only a draw of 0 out of five continues; the other draws return 0 with the
                // cooldown already reset.
                if (random.nextInt(5) != 0) {
                    info.setReturnValue(0);
                    return;
                }
                if (playerCount < 1) {
                    info.setReturnValue(0);
                    return;
                }
                if (playerEntity.method_7325()) {
                    info.setReturnValue(0);
                    return;
                }
                if (world.method_19497(playerEntity.method_24515(), 2)) {
                    info.setReturnValue(0);
                    return;
                }
                // Passes the square from x-10, z-10 to x+10, z+10 around the spawn position to
                // method_33597.
                if (!world.method_33597(mutableEntry.method_10263() - 10, mutableEntry.method_10260() - 10, mutableEntry.method_10263() + 10, mutableEntry.method_10260() + 10)) {
                    info.setReturnValue(0);
                    return;
                }
                class_1959 biome = world.method_23753(mutableEntry);
                class_1959.class_1961 category = biome.method_8688();
                if (category == class_1959.class_1961.field_9365) {
                    info.setReturnValue(0);
                    return;
                }
                int attempts = 0;
                // The group size is the ceiling of method_5457 plus one, so 2.3 gives 3 + 1 = 4.
                int groupSize = (int)Math.ceil(world.method_8404(mutableEntry).method_5457()) + 1;

                for (int o = 0; o < groupSize; ++o) {
                    ++attempts;
                    // Before each member, y is set from method_8598 with field_13203 at the
                    // current x and z.
                    mutableEntry.method_33098(world.method_8598(class_2902.class_2903.field_13203, mutableEntry).method_10264());
                    if (o == 0) {
                        // Only the first member decides: if it fails, the loop stops with attempts
                        // at 1, and later failures are ignored.
                        if (!this.method_16575(world, mutableEntry, random, true)) {
                            break;
                        }
                    }
                    else {
                        this.method_16575(world, mutableEntry, random, false);
                    }
                    // x and z then shift by nextInt(5) minus nextInt(5), which is -4 to 4 blocks.
                    mutableEntry.method_33097(mutableEntry.method_10263() + random.nextInt(5) - random.nextInt(5));
                    mutableEntry.method_33099(mutableEntry.method_10260() + random.nextInt(5) - random.nextInt(5));
                }
                // Counts attempts, including those where method_16575 returned false.
                info.setReturnValue(attempts);
                return;
            }
            info.setReturnValue(0);
            return;
        }
        else
            info.cancel();
    }

    @Shadow
    protected abstract boolean method_16575(class_3218 world, class_2338 pos, Random random, boolean captain);

    @Shadow
    private int field_16652;
}
