/*
 * Injects into class_3218 to record world changes for later rewinding and to replace its per-tick
 * work with a version that runs each part on its own schedule. The block, spawn and entity hooks
 * look up the QuantumRegion at the affected position. They record nothing while that region is
 * rewinding; otherwise they pass a MemoryBundle to Engine.save, keyed by dimension id and stamped
 * with the region's time or the world's method_8510 value. onTick, onTickChunk and onTickSpawners
 * cancel their target methods and redo the steps themselves. Each onTick and onTickChunk step is
 * gated on the server's time reference modulo a period derived from a region's time multiplier.
 * Each region's weather counters and clock live in the QuantumRegion objects of
 * QuantumEncapsulator.dimensionRegionsServerMap, which onTick seeds and advances on every call.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1506;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1949;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_2668;
import net.minecraft.class_2680;
import net.minecraft.class_2784;
import net.minecraft.class_2791;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2874;
import net.minecraft.class_2881;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3695;
import net.minecraft.class_3767;
import net.minecraft.class_5268;
import net.minecraft.class_5269;
import net.minecraft.class_5304;
import net.minecraft.class_5321;
import net.minecraft.class_5574;
import net.minecraft.class_5579;
import net.minecraft.class_5838;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Abstract because it only contributes injected code; it extends class_1937 so that inherited
 * members such as field_9234, field_9229 and method_8510 can be used directly on this.
 */
@Mixin(value = class_3218.class)
public abstract class ServerWorldMixin extends class_1937 {

    @Shadow public abstract void method_29199(long l);

    @Shadow protected abstract void method_23660();

    @Shadow protected abstract void method_14195();

    @Override
    @Shadow @NotNull public abstract MinecraftServer method_8503();

    @Shadow protected abstract void method_29203();

    @Shadow protected abstract class_2338 method_18210(class_2338 blockPos);

    @Shadow @Final private class_5268 field_24456;
    @Shadow @Final private MinecraftServer field_13959;
    @Shadow @Final private class_5838 field_28859;
    @Shadow @Final private List<class_3222> field_18261;
    @Shadow @Final private List<class_5304> field_25141;
    @Shadow @Final private class_1949<class_2248> field_13949;
    @Shadow @Final private class_1949<class_3611> field_13951;
    @Shadow @Final protected class_3767 field_18811;
    /**
     * field_13948 counts passes made while there are neither players nor method_17984 entries; the
     * entity section keeps running only while this count is below 300.
     */
    @Shadow private int field_13948;
    @Shadow @Final @Nullable private class_2881 field_25142;
    @Shadow @Final private class_5574 field_26934;
    /**
     * field_13953 is set true at the start of each tick pass and false again right after the
     * block-events step, so it brackets the border, weather, chunk-source and pending-tick work.
     */
    @Shadow private boolean field_13953;

    @Shadow protected abstract void method_14192();

    @Shadow public abstract LongSet method_17984();

    @Shadow protected abstract boolean method_31430(class_1297 entity);

    @Shadow public abstract void method_18762(class_1297 entity);

    @Shadow public abstract void method_14197();

    @Shadow public abstract class_2338 method_27911();

    @Shadow public abstract float method_30630();

    @Shadow @Final private class_5579<class_1297> field_26935;

    /**
     * class_1937 has no no-argument constructor, so this one is needed for the class to compile;
     * it does nothing but forward its arguments to super.
     */
    protected ServerWorldMixin(class_5269 properties, class_5321<class_1937> registryRef, class_2874 dimensionType, Supplier<class_3695> profiler, boolean isClient, boolean debugWorld, long seed) {
        super(properties, registryRef, dimensionType, profiler, isClient, debugWorld, seed);
    }

    /**
     * Runs before the target method and records the progress reported for pos.
     */
    @Inject(method = "setBlockBreakingInfo(ILnet/minecraft/util/math/BlockPos;I)V", at = @At("HEAD"))
    private void onSetBlockBreakingInfo(int entityId, class_2338 pos, int progress, CallbackInfo ci) {
        QuantumRegion region = QuantumEncapsulator
                .getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()),
                        this.method_27983().method_29177().toString());
        // The inverted test returns only when pos lies in a region whose isRewind is set, so
        // replayed changes are not recorded a second time; outside any region the method_8510
        // value stamps the record, inside one the region's own time does.
        if(!(region == null || !region.isRewind)) return;

        long time = region == null ? this.method_8510() : region.time;

        MemoryBundle memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.BLOCK_BREAKING_INFO,this.method_27983(),pos,progress);
        Engine.save(this.method_27983().method_29177().toString(),time,memoryBundle);
    }

    /**
     * Runs after the target method, with the same rewind check and timestamp rule as the
     * breaking-info hook.
     */
    @Inject(method = "addSyncedBlockEvent(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/Block;II)V", at = @At("TAIL"))
    private void onBlockAnimationEvent(class_2338 pos, class_2248 block, int type, int data, CallbackInfo ci) {
        QuantumRegion region = QuantumEncapsulator
                .getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()),
                        this.method_27983().method_29177().toString());
        if(!(region == null || !region.isRewind)) return;

        // Nothing is recorded when field_9236 is set, or when the block's default state is
        // field_10560 or field_10615, so events from those two blocks never reach Engine.
        if(this.field_9236) return;
        if(block.method_9564().method_27852(class_2246.field_10560) || block.method_9564().method_27852(class_2246.field_10615)) return;

        // The state now stored at pos is checked separately. When it is field_10560, its block is
        // cast to IPistonBlock and setSticky(false) is called before the event is saved.
        class_2680 state = this.method_8320(pos);
        if(state.method_27852(class_2246.field_10560)) {
            ((IPistonBlock) state.method_26204()).setSticky(false);
        }

        long time = region == null ? this.method_8510() : region.time;

        MemoryBundle memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.BLOCK_ANIMATION,this.method_27983(),pos,type,data);
        Engine.save(this.method_27983().method_29177().toString(), time, memoryBundle);
    }

    /**
     * Runs at the head of onBlockChanged, before the change lands, so oldState is what the bundle
     * keeps. The position is rebuilt from its coordinates, so the bundle holds its own class_2338
     * rather than the caller's object.
     */
    @Inject(method = "onBlockChanged", at = @At("HEAD"), cancellable = true)
    private void onPlaced(class_2338 pos, class_2680 oldState, class_2680 newState, CallbackInfo ci) {
        String dimension = this.method_27983().method_29177().toString();
        QuantumRegion region = QuantumEncapsulator
                .getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()),
                        dimension);
        boolean ok = region == null || !region.isRewind;
        if(!ok) return;

        long time = region == null ? this.method_8510() : region.time;

        MemoryBundle memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.BLOCK_UPDATE,
                new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()),oldState,this.method_27983());
        Engine.save(dimension, time, memoryBundle);
    }

    /**
     * At the head, method_27911 and method_30630 still return the values from before this call, so
     * the bundle stores both the incoming pos and angle and the previous pair.
     */
    @Inject(method = "setSpawnPos", at = @At("HEAD"))
    private void onSetSpawnPos(class_2338 pos, float angle, CallbackInfo ci) {
        QuantumRegion region = QuantumEncapsulator
                .getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()),
                        this.method_27983().method_29177().toString());
        if(!(region == null || !region.isRewind)) return;

        long time = region == null ? this.method_8510() : region.time;

        MemoryBundle memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.SET_WORLD_SPAWN,this.method_27983(),pos,angle,this.method_27911(),this.method_30630());
        Engine.save(this.method_27983().method_29177().toString(),time,memoryBundle);

    }

    /**
     * Runs after addEntity finishes. Region lookup, timestamp and dimension all come from the
     * entity's own method_5770 world rather than this.
     */
    @Inject(method = "addEntity(Lnet/minecraft/entity/Entity;)Z", at = @At("TAIL"), cancellable = true)
    private void onEntitySpawn(class_1297 entity, CallbackInfoReturnable<Boolean> ci) {
        QuantumRegion region = QuantumEncapsulator
                .getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());

        if(!(region == null || !region.isRewind)) return;

        // Entities whose type is class_1299.field_6097 are never recorded; for the others the
        // bundle keeps only the method_5667 id, the dimension key and the position.
        if(entity.method_5864() == class_1299.field_6097) return;

        long time = region == null ? entity.method_5770().method_8510() : region.time;

        MemoryBundle memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_SPAWN,entity.method_5667(),entity.method_5770().method_27983(),entity.method_19538());
        Engine.save(entity.method_5770().method_27983().method_29177().toString(),time, memoryBundle);
    }

    /**
     * Runs one complete, unscaled pass in a fixed order: border, weather, sleep time skip,
     * method_8533 and method_29203, chunk source, pending ticks, raid, block events, entities,
     * then entity management. Unlike onTick, nothing here is gated on a time reference or a
     * region.
     */
    private void originalTick(BooleanSupplier shouldKeepTicking) {
        class_3695 profiler = this.method_16107();
        this.field_13953 = true;
        profiler.method_15396("world border");
        this.method_8621().method_11982();
        profiler.method_15405("weather");
        boolean bl = this.method_8419();
        if (this.method_8597().method_12491()) {
            if (this.method_8450().method_8355(class_1928.field_19406)) {
                int i = this.field_24456.method_155();
                int j = this.field_24456.method_145();
                int k = this.field_24456.method_190();
                boolean bl2 = this.field_9232.method_203();
                boolean bl3 = this.field_9232.method_156();
                // Counter i (method_155) takes priority: while it is positive it counts down,
                // forces both flags false and sets j and k to 0 or 1 from the old flags. Otherwise
                // j and k each count down and flip their flag when they reach zero, and a counter
                // already at zero is refilled randomly, e.g. rain k gets 12000 to 23999 while
                // raining and 12000 to 179999 otherwise.
                if (i > 0) {
                    --i;
                    j = bl2 ? 0 : 1;
                    k = bl3 ? 0 : 1;
                    bl2 = false;
                    bl3 = false;
                } else {
                    if (j > 0) {
                        --j;
                        if (j == 0) {
                            bl2 = !bl2;
                        }
                    } else if (bl2) {
                        j = this.field_9229.nextInt(12000) + 3600;
                    } else {
                        j = this.field_9229.nextInt(168000) + 12000;
                    }

                    if (k > 0) {
                        --k;
                        if (k == 0) {
                            bl3 = !bl3;
                        }
                    } else if (bl3) {
                        k = this.field_9229.nextInt(12000) + 12000;
                    } else {
                        k = this.field_9229.nextInt(168000) + 12000;
                    }
                }

                this.field_24456.method_173(j);
                this.field_24456.method_164(k);
                this.field_24456.method_167(i);
                this.field_24456.method_147(bl2);
                this.field_24456.method_157(bl3);
            }

            // Each weather step moves field_9234 by 0.01 toward 1 while thundering and toward 0
            // otherwise, keeping the old value in field_9251 and bounding the result with
            // method_15363 to 0..1. A full swing therefore takes 100 steps, and field_9235 with
            // field_9253 does the same for rain.
            this.field_9251 = this.field_9234;
            if (this.field_9232.method_203()) {
                this.field_9234 = (float)((double)this.field_9234 + 0.01D);
            } else {
                this.field_9234 = (float)((double)this.field_9234 - 0.01D);
            }

            this.field_9234 = class_3532.method_15363(this.field_9234, 0.0F, 1.0F);
            this.field_9253 = this.field_9235;
            if (this.field_9232.method_156()) {
                this.field_9235 = (float)((double)this.field_9235 + 0.01D);
            } else {
                this.field_9235 = (float)((double)this.field_9235 - 0.01D);
            }

            this.field_9235 = class_3532.method_15363(this.field_9235, 0.0F, 1.0F);
        }

        // A packet goes out only when a gradient actually changed this step, so a gradient already
        // resting at 0 or 1 sends nothing.
        if (this.field_9253 != this.field_9235) {
            this.field_13959.method_3760().method_14589(new class_2668(class_2668.field_25652, this.field_9235), this.method_27983());
        }

        if (this.field_9251 != this.field_9234) {
            this.field_13959.method_3760().method_14589(new class_2668(class_2668.field_25653, this.field_9234), this.method_27983());
        }

        // bl was sampled before the weather step. When method_8419 now differs, field_25647 is
        // sent if bl was true and field_25646 otherwise, followed by both gradients; these use
        // method_14581 without a dimension key.
        if (bl != this.method_8419()) {
            if (bl) {
                this.field_13959.method_3760().method_14581(new class_2668(class_2668.field_25647, 0.0F));
            } else {
                this.field_13959.method_3760().method_14581(new class_2668(class_2668.field_25646, 0.0F));
            }

            this.field_13959.method_3760().method_14581(new class_2668(class_2668.field_25652, this.field_9235));
            this.field_13959.method_3760().method_14581(new class_2668(class_2668.field_25653, this.field_9234));
        }

        // n comes from game rule field_28357 and feeds both field_28859 checks. When both pass,
        // method_29199 gets the next multiple of 24000 above the method_217 value: 30500 + 24000 =
        // 54500, minus 54500 % 24000 = 6500, gives 48000, and an exact 24000 becomes 48000.
        int n = this.method_8450().method_8356(class_1928.field_28357);
        if (this.field_28859.method_33812(n)) {
            if (this.field_28859.method_33813(n, this.field_18261)){
                if (this.method_8450().method_8355(class_1928.field_19396)) {
                    long l = this.field_9232.method_217() + 24000L;
                    this.method_29199(l - l % 24000L);
                }

                this.method_23660();
                if (this.method_8450().method_8355(class_1928.field_19406)) {
                    this.method_14195();
                }
            }
        }

        this.method_8533();
        this.method_29203();
        profiler.method_15405("chunkSource");
        this.method_8398().method_12127(shouldKeepTicking);
        profiler.method_15405("tickPending");
        if (!this.method_27982()) {
            this.field_13949.method_8670();
            this.field_13951.method_8670();
        }

        profiler.method_15405("raid");
        this.field_18811.method_16539();
        profiler.method_15405("blockEvents");
        this.method_14192();
        this.field_13953 = false;
        profiler.method_15407();
        // Because || short-circuits, field_13948 only increments when bl4 is false; it is compared
        // before the increment, so idle passes run while it reads 0 to 299.
        boolean bl4 = !this.field_18261.isEmpty() || !this.method_17984().isEmpty();
        if (bl4) {
            this.method_14197();
        }

        if (bl4 || this.field_13948++ < 300) {
            profiler.method_15396("entities");
            if (this.field_25142 != null) {
                profiler.method_15396("dragonFight");
                this.field_25142.method_12538();
                profiler.method_15407();
            }

            // Entities flagged by method_31481 are passed over. If method_31430 is true,
            // method_31472 is called instead of a tick. Otherwise method_5982 runs first. A rider
            // whose vehicle is still present and accepts it through method_5626 is left for that
            // vehicle. A rider failing that test is detached with method_5848 and ticked on its
            // own through method_18472 and method_18762.
            this.field_26934.method_31791((entity) -> {
                if (!entity.method_31481()) {
                    if (this.method_31430(entity)) {
                        entity.method_31472();
                    } else {
                        profiler.method_15396("checkDespawn");
                        entity.method_5982();
                        profiler.method_15407();
                        class_1297 vehicle = entity.method_5854();
                        if (vehicle != null) {
                            if (!vehicle.method_31481() && vehicle.method_5626(entity)) {
                                return;
                            }

                            entity.method_5848();
                        }

                        profiler.method_15396("tick");
                        this.method_18472(this::method_18762, entity);
                        profiler.method_15407();
                    }
                }
            });
            profiler.method_15407();
            this.method_18471();
        }

        profiler.method_15396("entityManagement");
        this.field_26935.method_31809();
        profiler.method_15407();
    }

    /**
     * Replaces tick entirely, because ci.cancel() at the end stops the target body. Each step runs
     * only when the server's time reference is a multiple of its period. World-wide steps use
     * roundEven(50.0), or that times ExampleMod.INTERVAL_MULTIPLIER. Region-dependent steps use
     * roundEven(50 / multiplier) for the region at the relevant point, so a multiplier of 2 builds
     * the divisor from 25 instead of 50.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void onTick(BooleanSupplier shouldKeepTicking, CallbackInfo ci) {
        long timeReference = ((IMinecraftServer)field_13959).getTimeReference();

        class_3695 profiler = this.method_16107();
        this.field_13953 = true;

        class_2784 worldBorder = this.method_8621();

        // The border step is gated by the region containing the point built from method_11964 and
        // method_11980 at height 0; with no region there the multiplier is 1.
        class_243 border = new class_243(worldBorder.method_11964(), 0, worldBorder.method_11980());

        QuantumRegion regionAtBorder = QuantumEncapsulator.getQuantumRegionOf(border, this.method_27983().method_29177().toString());

        float borderMultiplier = (regionAtBorder == null) ? 1.0F : regionAtBorder.getTimeMultiplier();

        boolean shouldTickBorder = (timeReference % (QuantumEncapsulator.roundEven((50.0F) * (1.0F / borderMultiplier)))) == 0;

        if(shouldTickBorder) {
            profiler.method_15396("world border");
            this.method_8621().method_11982();
        }

        // dimensionRegionsServerMap must hold a list for this dimension's id string, since the
        // result of get is iterated without a null check here and in two later loops. A region's
        // weather fields are seeded once from the world's current weather, guarded by
        // isWeatherTimeInitialized, before any of them are stepped.
        Iterator<QuantumRegion> listIterator = QuantumEncapsulator.dimensionRegionsServerMap.get(this.method_27983().method_29177().toString()).listIterator();
        while (listIterator.hasNext()) {
            QuantumRegion quantumRegion = listIterator.next();
            if(!quantumRegion.isWeatherTimeInitialized) {
                quantumRegion.clearWeatherTime = this.field_24456.method_155();
                quantumRegion.rainTime = this.field_24456.method_190();
                quantumRegion.thunderTime = this.field_24456.method_145();
                quantumRegion.isRaining = this.field_24456.method_156();
                quantumRegion.isThundering = this.field_24456.method_203();
                quantumRegion.thunderGradientPrev = this.field_9251;
                quantumRegion.thunderGradient = this.field_9234;
                quantumRegion.rainGradientPrev = this.field_9253;
                quantumRegion.rainGradient = this.field_9235;
                quantumRegion.isWeatherTimeInitialized = true;
            }
            // Rewinding regions are not advanced here. Other regions run the same counter and
            // gradient step as the world weather, but on their own period and with their own
            // fields. bl holds the region's raining flag from before the step, and every resulting
            // packet goes through the region's sendPackets with the world returned by method_3847,
            // not to the whole dimension.
            if(quantumRegion.isRewind) continue;
            if(timeReference % (QuantumEncapsulator.roundEven(50.0F * (1.0F / quantumRegion.getTimeMultiplier())))== 0) {
                boolean bl = quantumRegion.isRaining();
                if (this.method_8450().method_8355(class_1928.field_19406)) {
                    int i = quantumRegion.clearWeatherTime;
                    int j = quantumRegion.thunderTime;
                    int k = quantumRegion.rainTime;
                    boolean bl2 = quantumRegion.isThundering();
                    boolean bl3 = quantumRegion.isRaining();
                    if (i > 0) {
                        --i;
                        j = bl2 ? 0 : 1;
                        k = bl3 ? 0 : 1;
                        bl2 = false;
                        bl3 = false;
                    } else {
                        if (j > 0) {
                            --j;
                            if (j == 0) {
                                bl2 = !bl2;
                            }
                        } else if (bl2) {
                            j = this.field_9229.nextInt(12000) + 3600;
                        } else {
                            j = this.field_9229.nextInt(168000) + 12000;
                        }

                        if (k > 0) {
                            --k;
                            if (k == 0) {
                                bl3 = !bl3;
                            }
                        } else if (bl3) {
                            k = this.field_9229.nextInt(12000) + 12000;
                        } else {
                            k = this.field_9229.nextInt(168000) + 12000;
                        }
                    }

                    quantumRegion.thunderTime = j;
                    quantumRegion.rainTime = k;
                    quantumRegion.clearWeatherTime = i;
                    quantumRegion.isThundering = bl2;
                    quantumRegion.isRaining = bl3;

                    quantumRegion.thunderGradientPrev = quantumRegion.thunderGradient;
                    if (quantumRegion.isThundering()) {
                        quantumRegion.thunderGradient = (float)((double)quantumRegion.thunderGradient + 0.01D);
                    } else {
                        quantumRegion.thunderGradient = (float)((double)quantumRegion.thunderGradient - 0.01D);
                    }

                    quantumRegion.thunderGradient = class_3532.method_15363(quantumRegion.thunderGradient, 0.0F, 1.0F);
                    quantumRegion.rainGradientPrev = quantumRegion.rainGradient;
                    if (quantumRegion.isRaining()) {
                        quantumRegion.rainGradient = (float)((double)quantumRegion.rainGradient + 0.01D);
                    } else {
                        quantumRegion.rainGradient = (float)((double)quantumRegion.rainGradient - 0.01D);
                    }

                    quantumRegion.rainGradient = class_3532.method_15363(quantumRegion.rainGradient, 0.0F, 1.0F);

                    if (quantumRegion.rainGradientPrev != quantumRegion.rainGradient) {
                        quantumRegion.sendPackets(new class_2668(class_2668.field_25652, quantumRegion.rainGradient), this.field_13959.method_3847(this.method_27983()));
                    }

                    if (quantumRegion.thunderGradientPrev != quantumRegion.thunderGradient) {
                        quantumRegion.sendPackets(new class_2668(class_2668.field_25653, quantumRegion.thunderGradient), this.field_13959.method_3847(this.method_27983()));
                    }

                    if (bl != quantumRegion.isRaining()) {
                        if (bl) {
                            quantumRegion.sendPackets(new class_2668(class_2668.field_25647, 0.0F), this.field_13959.method_3847(this.method_27983()));
                        } else {
                            quantumRegion.sendPackets(new class_2668(class_2668.field_25646, 0.0F), this.field_13959.method_3847(this.method_27983()));
                        }

                        quantumRegion.sendPackets(new class_2668(class_2668.field_25652, quantumRegion.rainGradient), this.field_13959.method_3847(this.method_27983()));
                        quantumRegion.sendPackets(new class_2668(class_2668.field_25653, quantumRegion.thunderGradient), this.field_13959.method_3847(this.method_27983()));
                    }
                    }
                }
            }

        // World weather steps only when the time reference is a multiple of roundEven(50.0) *
        // INTERVAL_MULTIPLIER, and no region multiplier applies, so the world gradients move 0.01
        // per such step.
        if(timeReference % ((QuantumEncapsulator.roundEven(50.0)) * ExampleMod.INTERVAL_MULTIPLIER) == 0) {
            profiler.method_15405("weather");
            boolean bl = this.method_8419();
            if(this.method_8597().method_12491()) {
                if (this.method_8450().method_8355(class_1928.field_19406)) {
                    int i = this.field_24456.method_155();
                    int j = this.field_24456.method_145();
                    int k = this.field_24456.method_190();
                    boolean bl2 = this.field_9232.method_203();
                    boolean bl3 = this.field_9232.method_156();
                    if (i > 0) {
                        --i;
                        j = bl2 ? 0 : 1;
                        k = bl3 ? 0 : 1;
                        bl2 = false;
                        bl3 = false;
                    } else {
                        if (j > 0) {
                            --j;
                            if (j == 0) {
                                bl2 = !bl2;
                            }
                        } else if (bl2) {
                            j = this.field_9229.nextInt(12000) + 3600;
                        } else {
                            j = this.field_9229.nextInt(168000) + 12000;
                        }

                        if (k > 0) {
                            --k;
                            if (k == 0) {
                                bl3 = !bl3;
                            }
                        } else if (bl3) {
                            k = this.field_9229.nextInt(12000) + 12000;
                        } else {
                            k = this.field_9229.nextInt(168000) + 12000;
                        }
                    }

                    this.field_24456.method_173(j);
                    this.field_24456.method_164(k);
                    this.field_24456.method_167(i);
                    this.field_24456.method_147(bl2);
                    this.field_24456.method_157(bl3);
                }

                this.field_9251 = this.field_9234;
                if (this.field_9232.method_203()) {
                    this.field_9234 = (float)((double)this.field_9234 + 0.01D);
                } else {
                    this.field_9234 = (float)((double)this.field_9234 - 0.01D);
                }

                this.field_9234 = class_3532.method_15363(this.field_9234, 0.0F, 1.0F);
                this.field_9253 = this.field_9235;
                if (this.field_9232.method_156()) {
                    this.field_9235 = (float)((double)this.field_9235 + 0.01D);
                } else {
                    this.field_9235 = (float)((double)this.field_9235 - 0.01D);
                }

                this.field_9235 = class_3532.method_15363(this.field_9235, 0.0F, 1.0F);
            }

            if (this.field_9253 != this.field_9235) {
                this.field_13959.method_3760().method_14589(new class_2668(class_2668.field_25652, this.field_9235), this.method_27983());
            }

            if (this.field_9251 != this.field_9234) {
                this.field_13959.method_3760().method_14589(new class_2668(class_2668.field_25653, this.field_9234), this.method_27983());
            }

            // A change in the raining state sends the start or stop packet first, then both
            // gradients, to the dimension's players outside regions (a region has its own weather).
            if (bl != this.method_8419()) {
                if (bl) {
                    this.field_13959.method_3760().method_14589(new class_2668(class_2668.field_25647, 0.0F), this.method_27983());
                } else {
                    this.field_13959.method_3760().method_14589(new class_2668(class_2668.field_25646, 0.0F), this.method_27983());
                }

                this.field_13959.method_3760().method_14589(new class_2668(class_2668.field_25652, this.field_9235), this.method_27983());
                this.field_13959.method_3760().method_14589(new class_2668(class_2668.field_25653, this.field_9234), this.method_27983());
            }
            }

        /**
         * Scheduled to time skip when all the players are asleep.
         */
        if(timeReference % ((QuantumEncapsulator.roundEven(50.0)) * ExampleMod.INTERVAL_MULTIPLIER) == 0) {
            // Runs on the same period as the world weather. Sleepers are filtered by method_6113
            // and collected into a list before the per-player work begins.
            int n = this.method_8450().method_8356(class_1928.field_28357);
            if (this.field_28859.method_33812(n)) {
                if (this.field_28859.method_33813(n, this.field_18261)) {
                    this.field_28859.method_33811();
                    AtomicBoolean isWorldTimeUpdated = new AtomicBoolean(false); // Synchronized boolean for updating world time.

                    /**
                     * Update player's timeOfDay if time keeping is enabled. If regionTime is found, just update the regions time of day.
                     */
                    this.field_18261.stream().filter(class_1309::method_6113).collect(Collectors.toList()).forEach((serverPlayer) ->{
                        // When getTimeOfNullable returns null for a player, the world time is
                        // skipped. The WORLD_TIME_SKIP bundle is saved with the pre-skip
                        // method_8532 value at method_8510 before method_29199 moves the time.
                        // isWorldTimeUpdated stops a second sleeper from skipping another day; an
                        // AtomicBoolean is used because the lambda cannot assign a local variable.
                        if(QuantumEncapsulator.getTimeOfNullable(serverPlayer.method_19538(),
                                this.field_13959.method_3847(this.method_27983()),
                                this.method_27983().method_29177().toString()) == null) {
                            if (this.method_8450().method_8355(class_1928.field_19396) && !isWorldTimeUpdated.get()) {

                                long l = this.field_9232.method_217() + 24000L;
                                MemoryBundle memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.WORLD_TIME_SKIP,this.method_27983(),this.method_8532());
                                Engine.save(this.method_27983().method_29177().toString(), this.method_8510(), memoryBundle);
                                this.method_29199(l - l % 24000L);
                                isWorldTimeUpdated.set(true);
                            }
                        } else {
                            // Otherwise the player's region is expected to exist, as the assert
                            // states. Its timeOfDay jumps to the next multiple of 24000 at most
                            // once per region, with isRegionTimeUpdated blocking a second jump
                            // from another sleeper in the same region. Every sleeper then gets
                            // method_7358(false, false).
                            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(serverPlayer.method_19538(),this.method_27983().method_29177().toString());
                            assert region != null;
                            if (this.method_8450().method_8355(class_1928.field_19396) && !region.isRegionTimeUpdated) {
                                long l = region.timeOfDay + 24000L;
                                region.timeOfDay = l - l % 24000L;
                                region.isRegionTimeUpdated = true;
                            }
                        }
                        serverPlayer.method_7358(false, false);
                    });

                    // The per-region guards are cleared for all of the dimension's regions, so a
                    // later time skip can apply again.
                    listIterator = QuantumEncapsulator.dimensionRegionsServerMap.get(this.method_27983().method_29177().toString()).listIterator();
                    while (listIterator.hasNext()) {
                        QuantumRegion quantumRegion = listIterator.next();
                        quantumRegion.isRegionTimeUpdated = false;
                    }

                    if (this.method_8450().method_8355(class_1928.field_19406)) {
                        this.method_14195();
                    }
                }
            }

            // method_8533 runs once per world-weather period whether or not anyone slept, while
            // method_29203 below uses the shorter roundEven(50.0) period alone.
            this.method_8533();
        }
        if(timeReference % (QuantumEncapsulator.roundEven(50.0)) == 0) {
            this.method_29203();
        }

        // A time of 0 marks a region whose clock has not been set; it is seeded from method_188
        // and method_217. On each of the region's periods time moves by one: forward, or backward
        // followed by rewindTick while isRewind is set. timeOfDay follows only while game rule
        // field_19396 is on, and when rewinding below 0 it wraps to 24000, so 0 becomes 24000
        // after one backward step.
        listIterator = QuantumEncapsulator.dimensionRegionsServerMap.get(this.method_27983().method_29177().toString()).listIterator();
        while (listIterator.hasNext()) {
            QuantumRegion quantumRegion = listIterator.next();
            if(quantumRegion.time == 0) {
                quantumRegion.time = this.field_9232.method_188(); // initialize
                quantumRegion.timeOfDay = this.field_9232.method_217();
            }
            if(timeReference % (QuantumEncapsulator.roundEven(50F * (1F / quantumRegion.getTimeMultiplier()))) == 0) {
                if (!quantumRegion.isRewind) {
                    quantumRegion.time += 1;
                    if(this.field_9232.method_146().method_8355(class_1928.field_19396)) {
                        quantumRegion.timeOfDay += 1;
                    }
                } else {
                    quantumRegion.time -= 1;
                    if(this.field_9232.method_146().method_8355(class_1928.field_19396)) {
                        quantumRegion.timeOfDay -= 1;
                        if(quantumRegion.timeOfDay < 0) {
                            quantumRegion.timeOfDay = 24000;
                        }
                    }
                    quantumRegion.rewindTick();
                }
            }
        }



        // Chunk source, pending ticks and raids are not gated and run on every call, whatever the
        // time reference.
        profiler.method_15405("chunkSource");
        this.method_8398().method_12127(shouldKeepTicking);
        profiler.method_15405("tickPending");
        if (!this.method_27982()) {
            this.field_13949.method_8670();
            this.field_13951.method_8670();
        }

        profiler.method_15405("raid");
        this.field_18811.method_16539();
        profiler.method_15405("blockEvents");
        // Block events, and further down the dragon fight and entity management, run only on the
        // world-weather period.
        if(timeReference % ((QuantumEncapsulator.roundEven(50.0)) * ExampleMod.INTERVAL_MULTIPLIER) == 0) {
            this.method_14192();
        }
        this.field_13953 = false;
        profiler.method_15407();
        // Same idle rule as in originalTick; the counter advances on every call that finds no
        // players and no method_17984 entries, even when the gated steps are skipped.
        boolean bl4 = !this.field_18261.isEmpty() || !this.method_17984().isEmpty();
        if (bl4) {
            this.method_14197();
        }

        if (bl4 || this.field_13948++ < 300) {
            profiler.method_15396("entities");
            if (this.field_25142 != null && timeReference % ((QuantumEncapsulator.roundEven(50.0)) * ExampleMod.INTERVAL_MULTIPLIER) == 0) {
                profiler.method_15396("dragonFight");
                this.field_25142.method_12538();
                profiler.method_15407();
            }

            this.field_26934.method_31791((entity) -> {
                // Entity ticking has four branches. Immune players and immune entities tick at the
                // base period. Non-immune players use the multiplier of the region at their own
                // position. Other entities use QuantumEncapsulator.shouldTick at their own position.
                if(entity instanceof class_1657) {
                    class_1657 playerEntity = (class_1657) entity;
                    if (QuantumEncapsulator.isPlayerImmune(playerEntity)) {
                        if (timeReference % ((QuantumEncapsulator.roundEven(50.0)) * ExampleMod.INTERVAL_MULTIPLIER) == 0){
                            if (!entity.method_31481()) {
                                if (this.method_31430(entity)) {
                                    entity.method_31472();
                                } else {
                                    profiler.method_15396("checkDespawn");
                                    entity.method_5982();
                                    profiler.method_15407();
                                    class_1297 vehicle = entity.method_5854();
                                    if (vehicle != null) {
                                        if (!vehicle.method_31481() && vehicle.method_5626(entity)) {
                                            return;
                                        }

                                        entity.method_5848();
                                    }

                                    profiler.method_15396("tick");
                                    this.method_18472(this::method_18762, entity);
                                    profiler.method_15407();
                                }
                            }
                        }
                    } else {
                        QuantumRegion regionAt = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), this.method_27983().method_29177().toString());

                        float multiplier = (regionAt == null) ? 1.0F : regionAt.getTimeMultiplier();

                        // With no region the divisor is built from 50; a region with multiplier
                        // 0.5 builds it from 100 and a region with multiplier 2 from 25, always
                        // using the region at the player's current position.
                        boolean shouldTick = (timeReference % (QuantumEncapsulator.roundEven(50 * (1F / multiplier)))) == 0;

                        if (shouldTick && !entity.method_31481()) {
                            if (this.method_31430(entity)) {
                                entity.method_31472();
                            } else {
                                profiler.method_15396("checkDespawn");
                                entity.method_5982();
                                profiler.method_15407();
                                class_1297 vehicle = entity.method_5854();
                                if (vehicle != null) {
                                    if (!vehicle.method_31481() && vehicle.method_5626(entity)) {
                                        return;
                                    }

                                    entity.method_5848();
                                }

                                profiler.method_15396("tick");
                                this.method_18472(this::method_18762, entity);
                                profiler.method_15407();
                            }
                        }
                    }
                } else {
                    if(QuantumEncapsulator.isEntityImmune(entity)) {
                        // Immune non-player entities skip the region lookup and follow the
                        // world-weather period, even inside a slowed or sped-up region.
                        if(timeReference % ((QuantumEncapsulator.roundEven(50.0)) * ExampleMod.INTERVAL_MULTIPLIER) == 0) {
                            if (!entity.method_31481()) {
                                if (this.method_31430(entity)) {
                                    entity.method_31472();
                                } else {
                                    profiler.method_15396("checkDespawn");
                                    entity.method_5982();
                                    profiler.method_15407();
                                    class_1297 vehicle = entity.method_5854();
                                    if (vehicle != null) {
                                        if (!vehicle.method_31481() && vehicle.method_5626(entity)) {
                                            return;
                                        }

                                        entity.method_5848();
                                    }

                                    profiler.method_15396("tick");
                                    this.method_18472(this::method_18762, entity);
                                    profiler.method_15407();
                                }
                            }
                        }
                    } else {
                        boolean shouldTick = QuantumEncapsulator.shouldTick(timeReference, entity.method_19538(), this.method_27983().method_29177().toString());
                        if (shouldTick && !entity.method_31481()) {
                            if (this.method_31430(entity)) {
                                entity.method_31472();
                            } else {
                                profiler.method_15396("checkDespawn");
                                entity.method_5982();
                                profiler.method_15407();
                                class_1297 vehicle = entity.method_5854();
                                if (vehicle != null) {
                                    if (!vehicle.method_31481() && vehicle.method_5626(entity)) {
                                        return;
                                    }

                                    entity.method_5848();
                                }

                                profiler.method_15396("tick");
                                this.method_18472(this::method_18762, entity);
                                profiler.method_15407();
                            }
                        }
                    }
                }
            });
            profiler.method_15407();
            this.method_18471();
        }

        if(timeReference % ((QuantumEncapsulator.roundEven(50.0)) * ExampleMod.INTERVAL_MULTIPLIER) == 0) {
            profiler.method_15396("entityManagement");
            this.field_26935.method_31809();
            profiler.method_15407();
        }

        // Cancelling at the head means the target tick body never runs, so each step above happens
        // at most once per call and only on its schedule.
        ci.cancel();
    }

    /**
     * Replaces tickChunk and cancels it at the end. The random rolls are made as before, and each
     * resulting effect is applied only when shouldTick agrees for the affected position, so a roll
     * that fails that check is lost, not retried.
     */
    @Inject(method = "tickChunk", at = @At("HEAD"), cancellable = true)
    private void onTickChunk(class_2818 chunk, int randomTickSpeed, CallbackInfo ci) { // Random Ticks
        long timeReference = ((IMinecraftServer)field_13959).getTimeReference();
        class_1923 chunkPos = chunk.method_12004();
        boolean raining = this.method_8419();
        int chunkMinX = chunkPos.method_8326();
        int chunkMinZ = chunkPos.method_8328();
        class_3695 profiler = this.method_16107();
        profiler.method_15396("thunder");
        // Lightning needs rain, method_8546 and a 1 in 100000 roll. The position comes from
        // method_8536 within the chunk at y 0 with 15, adjusted by method_18210, and must pass
        // method_8520 and shouldTick.
        if (raining && this.method_8546() && this.field_9229.nextInt(100000) == 0) {
            class_2338 blockPos = this.method_18210(this.method_8536(chunkMinX, 0, chunkMinZ, 15));
            if (this.method_8520(blockPos) && QuantumEncapsulator.shouldTick(timeReference, new class_243(blockPos.method_10263(),blockPos.method_10264(),blockPos.method_10260()),
                    this.method_27983().method_29177().toString())) {
                class_1266 localDifficulty = this.method_8404(blockPos);
                // The horse chance is method_5457 times 0.01, so a value of 1.5 gives 0.015. It
                // also needs game rule field_19390 and a block under the position other than
                // field_27171. The horse is added before the bolt, and canSpawnHorse is passed to
                // the bolt through method_29498.
                boolean canSpawnHorse = this.method_8450().method_8355(class_1928.field_19390) && this.field_9229.nextDouble() < (double)localDifficulty.method_5457() * 0.01D && !this.method_8320(blockPos.method_10074()).method_27852(class_2246.field_27171);
                if (canSpawnHorse) {
                    class_1506 skeletonHorseEntity = class_1299.field_6075.method_5883(this);
                    skeletonHorseEntity.method_6813(true);
                    skeletonHorseEntity.method_5614(0);
                    skeletonHorseEntity.method_5814(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260());
                    this.method_8649(skeletonHorseEntity);
                }

                class_1538 lightningEntity = class_1299.field_6112.method_5883(this);
                lightningEntity.method_29495(class_243.method_24955(blockPos));
                lightningEntity.method_29498(canSpawnHorse);
                this.method_8649(lightningEntity);
            }
        }
        profiler.method_15405("iceandsnow");
        // One call in 16 samples a column: blockPos2 comes from heightmap field_13197 and
        // blockPos3 is its method_10074. Placing field_10295 is tested on blockPos3 even without
        // rain; the remaining steps need rain.
        if (this.field_9229.nextInt(16) == 0) {

            class_2338 blockPos2 = this.method_8598(class_2902.class_2903.field_13197, this.method_8536(chunkMinX, 0, chunkMinZ, 15));
            class_2338 blockPos3 = blockPos2.method_10074();

            class_1959 biome = this.method_23753(blockPos2);
            if (biome.method_8705(this, blockPos3) && QuantumEncapsulator.shouldTick(timeReference, new class_243(blockPos3.method_10263(),blockPos3.method_10264(),blockPos3.method_10260()),
                    this.method_27983().method_29177().toString())) {
                this.method_8501(blockPos3, class_2246.field_10295.method_9564());
            }

            if (raining) {
                if (biome.method_8696(this, blockPos2) && QuantumEncapsulator.shouldTick(timeReference, new class_243(blockPos2.method_10263(),blockPos2.method_10264(),blockPos2.method_10260()),
                        this.method_27983().method_29177().toString())) {
                    this.method_8501(blockPos2, class_2246.field_10477.method_9564());
                }

                class_2680 blockState = this.method_8320(blockPos3);
                class_1959.class_1963 precipitation = this.method_23753(blockPos2).method_8694();
                // field_9382 precipitation is replaced by field_9383 when the biome's method_33599
                // holds for blockPos3.
                if (precipitation == class_1959.class_1963.field_9382 && biome.method_33599(blockPos3)) {
                    precipitation = class_1959.class_1963.field_9383;
                }


                // The block's method_9504 call receives the adjusted precipitation and has its own
                // shouldTick gate, separate from the two placements.
                if (QuantumEncapsulator.shouldTick(timeReference, new class_243(blockPos3.method_10263(),blockPos3.method_10264(),blockPos3.method_10260()),
                        this.method_27983().method_29177().toString())) {
                    blockState.method_26204().method_9504(blockState, this, blockPos3, precipitation);
                }
            }
        }

        profiler.method_15405("tickBlocks");
        // A randomTickSpeed of 0 or less skips the loop. Each section with method_12262 true gets
        // randomTickSpeed picks from method_8536 using chunkMinX, bottomY and chunkMinZ with 15.
        // Subtracting those minima gives section-local coordinates, e.g. x 37 in a chunk starting
        // at 32 reads local x 5.
        if (randomTickSpeed > 0) {
            class_2826[] sections = chunk.method_12006();

            for (class_2826 section : sections) {
                if (section.method_12262()) {
                    int bottomY = section.method_12259();
                    for (int i = 0; i < randomTickSpeed; ++i) {

                        class_2338 blockPos4 = this.method_8536(chunkMinX, bottomY, chunkMinZ, 15);
                        profiler.method_15396("randomTick");

                        class_2680 blockState2 = section.method_12254(blockPos4.method_10263() - chunkMinX, blockPos4.method_10264() - bottomY, blockPos4.method_10260() - chunkMinZ);
                        if (blockState2.method_26229() && QuantumEncapsulator.shouldTick(timeReference, new class_243(blockPos4.method_10263(),
                                blockPos4.method_10264(), blockPos4.method_10260()),this.method_27983().method_29177().toString())) {

                            // The block random tick receives the world from method_3847 for this
                            // dimension, while the fluid tick below receives this; both test
                            // shouldTick at the same position.
                            blockState2.method_26199(this.field_13959.method_3847(this.method_27983()), blockPos4, this.field_9229);
                        }

                        class_3610 fluidState = blockState2.method_26227();
                        if (fluidState.method_15773() && QuantumEncapsulator.shouldTick(timeReference, new class_243(blockPos4.method_10263(),
                                blockPos4.method_10264(), blockPos4.method_10260()),this.method_27983().method_29177().toString())) {

                            fluidState.method_15757(this, blockPos4, this.field_9229);
                        }

                        profiler.method_15407();
                    }
                }
            }
        }
        profiler.method_15407();
        ci.cancel();
    }

    /**
     * Replaces tickSpawners. Every spawner in field_25141 runs once per call with the world from
     * method_8503().method_3847 and both flags unchanged; no region or time-reference gating
     * applies here.
     */
    @Inject(method = "tickSpawners", at = @At("HEAD"), cancellable = true)
    private void onTickSpawners(boolean spawnMonsters, boolean spawnAnimals, CallbackInfo ci) {
        Iterator<class_5304> spawnerIterator = this.field_25141.iterator();

        while(spawnerIterator.hasNext()) {
            class_5304 spawner = spawnerIterator.next();
            spawner.method_6445(this.method_8503().method_3847(this.method_27983()), spawnMonsters, spawnAnimals);
        }
        ci.cancel();
    }

    /**
     * Public override that returns whatever the superclass's method_8497 gives for the same x and
     * z.
     */
    public class_2791 method_8392(int x, int z) {
        return super.method_8497(x, z);
    }

}
