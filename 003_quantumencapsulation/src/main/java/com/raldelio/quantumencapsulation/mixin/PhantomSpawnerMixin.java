package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import java.util.Random;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1315;
import net.minecraft.class_1593;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1948;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2910;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3442;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2910.class)
public class PhantomSpawnerMixin {
    /**
     * Replaces the vanilla spawner; every path sets a return value.
     */
    @Inject(at = @At("HEAD"), method="spawn(Lnet/minecraft/server/world/ServerWorld;ZZ)I", cancellable=true)
    private void onSpawn(class_3218 world, boolean spawnMonsters, boolean spawnAnimals, CallbackInfoReturnable<Integer> info) {
        long timeReference = ((IMinecraftServer)world.method_8503()).getTimeReference();
        
        if (!spawnMonsters) {
           info.setReturnValue(0);
           return;
        }
        if (!world.method_8450().method_8355(class_1928.field_20637)) {
           info.setReturnValue(0);
           return;
        }
        Random random = world.field_9229;
  
        // Counts down once per call; a positive result means still cooling down.
        this.field_13244--;
        if (this.field_13244 > 0) {
           info.setReturnValue(0);
           return;
        }
        int extraSeconds = random.nextInt(60);
        // New cooldown is 60 to 119 seconds, as 20 ticks per second: extraSeconds = 30 adds 1800 ticks.
        this.field_13244 += (60 + extraSeconds) * 20;
  
        int spawned = 0;
        for (class_1657 playerEntity : world.method_18456()) {
           if (playerEntity.method_7325()) continue;
   
           class_2338 blockPos = playerEntity.method_24515();
           
           Long time = QuantumEncapsulator.getTimeOfNullable(blockPos, world, world.method_27983().method_29177().toString());
           // A player outside any region in daytime is skipped, as vanilla skips the daytime world.
           if(time == null && world.method_8594() < 5 && world.method_8597().method_12491()) {
               continue;
           }
           
           // Inside a region its own time of day decides whether it is night
           if(time != null) {
               QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(new class_243(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260()), world.method_27983().method_29177().toString());
               if (world.method_8597().method_12491()) {
                       // Uses the region's own day length of 24000; below tick 14000 of its day
                       // this player is skipped, whatever the world's time.
                       if(region.timeOfDay % 24000 < 14000) {
                           continue;
                       }
               }
           }
            
           if (world.method_8597().method_12491() && (
               blockPos.method_10264() < world.method_8615() ||
               !world.method_8311(blockPos))) continue;
            
           class_1266 localDifficulty = world.method_8404(blockPos);
           if (!localDifficulty.method_5455(random.nextFloat() * 3.0f)) continue;
           
           class_3442 serverStatHandler = ((class_3222)playerEntity).method_14248();
           int timeSinceRest = class_3532.method_15340(serverStatHandler.method_15025(class_3468.field_15419.method_14956(class_3468.field_15429)), 1, Integer.MAX_VALUE);
           // The stat is clamped to at least 1, so nextInt never gets zero; under 72000 it
           // always skips the player.
           if (random.nextInt(timeSinceRest) < 72000) continue;
           
           // Candidate spawn point is 20 to 34 blocks up and within 10 blocks on each horizontal
           // axis.
           blockPos = blockPos.method_10086(20 + random.nextInt(15)).method_10089(-10 + random.nextInt(21)).method_10077(-10 + random.nextInt(21));
           
           // Spawn position not ticking: undo the cooldown reset and retry on the next tick, unless
           // phantoms were already spawned in this pass; then only this player is skipped
           if(!QuantumEncapsulator.shouldTick(timeReference, new class_243(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260()), world.method_27983().method_29177().toString())) {
               if (spawned > 0) continue;
               // Takes back the cooldown added above and the decrement, so the next call counts
               // down from the same value and tries again.
               this.field_13244 -= (60 + extraSeconds) * 20;
               this.field_13244++;
               info.setReturnValue(0);
               return;
           }
           
           class_2680 blockState = world.method_8320(blockPos);
           class_3610 fluidState = world.method_8316(blockPos);
           if (!class_1948.method_8662(world, blockPos, blockState, fluidState, class_1299.field_6078)) continue;
           class_1315 entityData = null;
           // Spawns 1 to (difficulty id + 1) phantoms, sharing entityData across the group.
           int groupSize = 1 + random.nextInt(localDifficulty.method_5454().method_5461() + 1);

           for (int l = 0; l < groupSize; ++l) {
              class_1593 phantomEntity = class_1299.field_6078.method_5883(world);
              phantomEntity.method_5725(blockPos, 0.0f, 0.0f);
              entityData = phantomEntity.method_5943(world, localDifficulty, class_3730.field_16459, entityData, null);
              world.method_30771(phantomEntity);
           }
           // Phantoms from earlier players are counted; a pass that already spawned some is not
           // aborted.
           spawned += groupSize;
        }

        info.setReturnValue(spawned);
    }

    @Shadow
    private int field_13244;
 }
