/*
 * Takes over the per-chunk spawn pass. The head injection cancels the original method and runs its
 * own loop instead: up to three group attempts, each a random walk of candidate columns around pos
 * at pos's height. Each candidate is first checked with QuantumEncapsulator.shouldTick for the
 * server's time reference and the world's dimension id. Only then does it go through the shadowed
 * checks, entry selection, mob creation and the checker and runner callbacks passed in. The
 * shadowed static methods are the target class's own helpers, so the pass reuses their rules
 * rather than copying them.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1315;
import net.minecraft.class_1657;
import net.minecraft.class_1948;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5138;
import net.minecraft.class_5483;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the spawn pass at the head of the spawn method, adding a check that skips candidate
 * positions whose region is not ticking at the server's current time reference.
 */
@Mixin(class_1948.class)
public class SpawnHelperMixin {
    @Shadow
    private static boolean method_24933(class_3218 world, class_2791 chunk, class_2338.class_2339 pos, double squaredDistance) {
        return false;
    }

    @Shadow
    private static Optional<class_5483.class_1964> method_8664(class_3218 world, class_5138 structureAccessor, class_2794 chunkGenerator, class_1311 spawnGroup, Random random, class_2338 pos) {
        return Optional.empty();
    }

    @Shadow
    private static boolean method_24934(class_3218 world, class_1311 group, class_5138 structureAccessor, class_2794 chunkGenerator, class_5483.class_1964 spawnEntry, class_2338.class_2339 pos, double squaredDistance) {
        return false;
    }

    @Shadow
    private static class_1308 method_24931(class_3218 world, class_1299<?> type) {
        return null;
    }

    @Shadow
    private static boolean method_24932(class_3218 world, class_1308 entity, double squaredDistance) {
        return false;
    }

    @Inject(at = @At("HEAD"), method = "spawnEntitiesInChunk(Lnet/minecraft/entity/SpawnGroup;Lnet/minecraft/server/world/ServerWorld;Lnet/minecraft/world/chunk/Chunk;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/world/SpawnHelper$Checker;Lnet/minecraft/world/SpawnHelper$Runner;)V", cancellable = true)
    private static void onSpawnEntitiesInChunk(class_1311 group, class_3218 world, class_2791 chunk, class_2338 pos, class_1948.class_5261 checker, class_1948.class_5259 runner, CallbackInfo info) {
        // Cancelled first, so the vanilla pass never runs after this one, whichever way it returns.
        info.cancel();
        // The structure access and chunk generator are fetched once and passed unchanged to every
        // entry lookup and entry check below.
        class_5138 structureAccessor = world.method_27056();
        class_2794 chunkGenerator = world.method_14178().method_12129();
        int y = pos.method_10264();
        class_2680 blockState = chunk.method_8320(pos);
        // When method_26212 reports true for the starting block, the pass spawns nothing, because
        // the original has already been cancelled.
        if (!blockState.method_26212(chunk, pos)) {
            class_2338.class_2339 mutable = new class_2338.class_2339();

            // Counts mobs across all three groups and is compared against each new mob's
            // method_5945 value to end the pass early.
            int spawnedCount = 0;

            // Each group restarts its walk from pos and picks its own entry, so different groups
            // can spawn different types.
            for(int k = 0; k < 3; ++k) {
                int x = pos.method_10263();
                int z = pos.method_10260();
                class_5483.class_1964 entry = null;
                class_1315 entityData = null;
                // This is the starting number of walk steps; it is replaced by the entry's own
                // size range once an entry is chosen.
                int groupSize = class_3532.method_15386(world.field_9229.nextFloat() * 4.0F);
                int groupSpawned = 0;

                for(int q = 0; q < groupSize; ++q) {
                    // Each axis moves by nextInt(6) - nextInt(6), a value from -5 to 5, added to
                    // the previous step. After three steps x can be up to 15 away from pos.
                    x += world.field_9229.nextInt(6) - world.field_9229.nextInt(6);
                    z += world.field_9229.nextInt(6) - world.field_9229.nextInt(6);
                    mutable.method_10103(x, y, z);
                    // Read on every step, so a reference that changes during the pass is seen by
                    // later candidates.
                    long timeReference = ((IMinecraftServer)world.method_8503()).getTimeReference();
                    // A rejected candidate only skips this step. x and z keep their offset, so the
                    // walk continues from the rejected spot, and no entry is chosen for it.
                    class_2338 position = new class_2338(mutable.method_10263(), mutable.method_10264(), mutable.method_10260());
                    // only spawn at positions whose region is currently ticking
                    if(!QuantumEncapsulator.shouldTick(timeReference, new class_243(position.method_10263(), position.method_10264(), position.method_10260()), world.method_27983().method_29177().toString())) continue;
                    // The half-block offset places the mob in the middle of the column; y is used
                    // as is.
                    double spawnX = x + 0.5D;
                    double spawnZ = z + 0.5D;
                    // Candidates for which method_18459 finds no player are skipped. The distance
                    // to that player feeds the three checks that take a squared distance.
                    class_1657 playerEntity = world.method_18459(spawnX, y, spawnZ, -1.0D, false);
                    if (playerEntity != null) {
                        double squaredDistance = playerEntity.method_5649(spawnX, y, spawnZ);
                        if (method_24933(world, chunk, mutable, squaredDistance)) {
                            // The entry is chosen at the first candidate that passes method_24933
                            // and is kept for the rest of the group. An empty lookup ends only
                            // this group.
                            if (entry == null) {
                                Optional<class_5483.class_1964> optional = method_8664(world, structureAccessor, chunkGenerator, group, world.field_9229, mutable);
                                if (!optional.isPresent()) {
                                    break;
                                }

                                entry = optional.get();
                                // The size becomes field_9388 plus nextInt(1 + field_9387 -
                                // field_9388). With 2 and 4 that is 2 plus 0 to 2, so 2 to 4
                                // steps, counting the steps already taken.
                                groupSize = entry.field_9388 + world.field_9229.nextInt(1 + entry.field_9387 - entry.field_9388);
                            }

                            // Both the shadowed entry check and the caller's checker must accept
                            // the type at this position before a mob is made.
                            if (method_24934(world, group, structureAccessor, chunkGenerator, entry, mutable, squaredDistance) && checker.test(entry.field_9389, mutable, chunk)) {
                                class_1308 mobEntity = method_24931(world, entry.field_9389);
                                // A null mob from method_24931 ends the entire pass, not just the
                                // group.
                                if (mobEntity == null) {
                                    return;
                                }

                                mobEntity.method_5808(spawnX, y, spawnZ, world.field_9229.nextFloat() * 360.0F, 0.0F);
                                // The position and a random yaw from 0 to 360 are set before
                                // method_24932, so it receives the mob already placed.
                                if (method_24932(world, mobEntity, squaredDistance)) {
                                    // entityData returned for the previous mob in the group is
                                    // passed into the next method_5943 call, so members of one
                                    // group share it.
                                    entityData = mobEntity.method_5943(world, world.method_8404(mobEntity.method_24515()), class_3730.field_16459, entityData, (class_2487)null);
                                    ++spawnedCount;
                                    ++groupSpawned;
                                    world.method_30771(mobEntity);
                                    runner.run(mobEntity, chunk);
                                    // If method_5945 returns 4, the fourth accepted mob across all
                                    // groups returns from the pass.
                                    if (spawnedCount >= mobEntity.method_5945()) {
                                        return;
                                    }

                                    // Ends the group once the mob reports groupSpawned as too
                                    // large.
                                    if (mobEntity.method_5969(groupSpawned)) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
