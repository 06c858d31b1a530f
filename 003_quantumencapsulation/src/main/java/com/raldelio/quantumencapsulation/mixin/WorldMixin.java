/*
 * Changes world behaviour according to the QuantumRegion at a position. Block-entity removals are
 * saved to Engine with their state as it was before removal. Redstone output inside a rewinding
 * region reads as zero, and a region's own weather takes the place of world rain. Block-entity
 * ticking is replaced so that each ticker runs only when QuantumEncapsulator permits it. The
 * server gates on ExampleMod.timeReference and the client on ExampleMod.currentRenderK. Region
 * lookups always use the dimension id string together with the position as a double vector.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3695;
import net.minecraft.class_5321;
import net.minecraft.class_5562;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public abstract class WorldMixin implements class_1936, AutoCloseable {
    /**
     * Set true while onTickBlockEntities iterates tickers and false once it finishes.
     */
    @Shadow private boolean field_9249;
    /**
     * Pending tickers; onTickBlockEntities moves them into field_27082 and empties this list each
     * run.
     */
    @Shadow @Final private List<class_5562> field_27081;
    @Shadow public abstract class_3695 method_16107();
    @Shadow @Final protected List<class_5562> field_27082;
    @Shadow public abstract class_5321<class_1937> method_27983();

    @Shadow public abstract long method_8510();

    @Shadow public abstract @Nullable MinecraftServer method_8503();

    @Shadow @Final public boolean field_9236;

    @Shadow public abstract boolean method_8419();

    @Shadow public abstract boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth);

    /**
     * Lookup by position; a null result means no block entity, which onRemoveBlockEntity checks
     * before saving.
     */
    @Override
    @Shadow @Nullable public abstract class_2586 method_8321(class_2338 pos);

    @Inject(
            at = @At("HEAD"),
            method = "removeBlockEntity"
    )
    private void onRemoveBlockEntity(class_2338 pos, CallbackInfo info) {
        // A removal where no block entity stands records nothing.
        if(!this.method_31606(pos) && !field_9236) {
            class_2586 blockEntity = this.method_8321(pos);
            // For inventory block entities, drops one ExampleMod.blockEntityInvMap key per slot,
            // e.g. a 27-slot container clears "<pos>@0" through "<pos>@26".
            if(blockEntity instanceof class_1263) {
                for(int i = 0; i < ((class_1263) blockEntity).method_5439(); i++) {
                    String key = blockEntity.method_11016().method_23854() + "@" + String.valueOf(i);
                    ExampleMod.blockEntityInvMap.remove(key);
                }
            }
            // Integer block coordinates are widened to a double vector because region lookup takes
            // that type.
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), this.method_27983().method_29177().toString());
            // Saving happens at HEAD, so the bundle holds the block entity before removal. It is
            // skipped when the position has no block entity or its region is rewinding.
            if (blockEntity != null && (region == null || !region.isRewind)) {
                MemoryBundle mb = new MemoryBundle(MemoryBundle.MemoryType.BLOCK_ENTITY_UPDATE, this.method_27983(), pos, blockEntity.method_38244(), blockEntity);
                Engine.save(this.method_27983().method_29177().toString(), (region == null) ? method_8510() : region.time, mb);
            }
        }
    }
    @Inject(
            at = @At("HEAD"),
            method = "getEmittedRedstonePower",
            cancellable = true
    )
    private void onGetRedstonePower(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Integer> info) {
        // Only the server is overridden; the client always computes vanilla power.
        if(!field_9236) {
            class_243 pos1 = new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260());
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(pos1, this.method_27983().method_29177().toString());
            // setReturnValue on a cancellable HEAD injection makes the method return 0 without
            // running its body.
            if(region != null && region.isRewind) {
                info.setReturnValue(0);
            }
        }
    }
    @Inject(
            at = @At("HEAD"),
            method = "hasRain",
            cancellable = true
    )
    private void onHasRain(class_2338 pos, CallbackInfoReturnable<Boolean> info) {

        // Unlike the other hooks this runs on both sides. The only difference between branches is
        // the rain source: region.isRaining() inside a region, method_8419() outside.
        QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), this.method_27983().method_29177().toString());
        if(region != null) {
            if(!region.isRaining()) {
                info.setReturnValue(false);
                return;
            }
            if (!this.method_8311(pos)) {
                info.setReturnValue(false);
                return;
            } else if (this.method_8598(class_2902.class_2903.field_13197, pos).method_10264() > pos.method_10264()) {
                info.setReturnValue(false);
                return;
            } else {
                class_1959 biome = this.method_23753(pos);
                // True only if the biome's method_8694 equals field_9382 and method_21740 at pos
                // is at least 0.15.
                info.setReturnValue(biome.method_8694() == class_1959.class_1963.field_9382 && biome.method_21740(pos) >= 0.15F);
                return;
            }
        } else {
            if (!this.method_8419()) {
                info.setReturnValue(false);
                return;
            }

            if (!this.method_8311(pos)) {
                info.setReturnValue(false);
                return;
            } else if (this.method_8598(class_2902.class_2903.field_13197, pos).method_10264() > pos.method_10264()) {
                info.setReturnValue(false);
                return;
            } else {
                class_1959 biome = this.method_23753(pos);
                info.setReturnValue(biome.method_8694() == class_1959.class_1963.field_9382 && biome.method_21740(pos) >= 0.15F);
                return;
            }
        }
    }
    // Replaces vanilla block entity ticking so each ticker only runs when its region allows it
    @Inject(
            at = @At("HEAD"),
            method = "tickBlockEntities",
            cancellable = true
    )
    private void onTickBlockEntities(CallbackInfo info) {
        // The section pushed here is popped by method_15407 before returning, so the profiler
        // stays balanced.
        class_3695 profiler = this.method_16107();
        profiler.method_15396("blockEntities");
        this.field_9249 = true;
        // Pending tickers are merged first so tickers added since the last pass run in this one.
        if (!this.field_27081.isEmpty()) {
            this.field_27082.addAll(this.field_27081);
            this.field_27081.clear();
        }

        Iterator<class_5562> iterator = this.field_27082.iterator();

        // The outer while(true) loops never repeat, because the body always ends in return after
        // the iterator is exhausted.
        while(true) {
            while(true) {
                while(iterator.hasNext()) {
                    class_5562 blockEntityTickInvoker = iterator.next();
                    if (blockEntityTickInvoker.method_31704()) {
                        // Removal goes through the iterator so the list can shrink during the loop
                        // without a concurrent-modification error.
                        iterator.remove();
                    } else if(!this.field_9236) {
                        long timeReference = ExampleMod.timeReference;
                        // The server asks QuantumEncapsulator with the global time reference, the
                        // ticker's position and the dimension id.
                        if(QuantumEncapsulator.shouldTick(timeReference, blockEntityTickInvoker.method_31705(), this.method_27983().method_29177().toString()))
                            blockEntityTickInvoker.method_31703();
                    } else {
                        if (QuantumEncapsulator.shouldTickClient(ExampleMod.currentRenderK, blockEntityTickInvoker.method_31705()))
                            blockEntityTickInvoker.method_31703();
                    }
                }

                this.field_9249 = false;
                profiler.method_15407();
                // Cancelling stops the vanilla body from ticking every block entity a second time.
                info.cancel();
                return;
            }
        }
    }
}
