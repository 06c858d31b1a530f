/*
 * Replaces the server chunk manager's tick and tickChunks bodies with copies that gate some steps
 * on a reference time read from the server. Both injections run at the head and cancel, so the
 * original bodies never run and all their work must be repeated here. In onTick, purge,
 * method_16155 and the unload tick run only when the reference time divides evenly by
 * roundEven(50.0) times INTERVAL_MULTIPLIER, while method_14161 and method_20587 run on every
 * call. In onTickChunks only the entity-movement tick is gated that way.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.google.common.collect.Lists;
import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1948;
import net.minecraft.class_2802;
import net.minecraft.class_2818;
import net.minecraft.class_3193;
import net.minecraft.class_3204;
import net.minecraft.class_3215;
import net.minecraft.class_3218;
import net.minecraft.class_3898;
import net.minecraft.class_5217;
import net.minecraft.class_6540;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3215.class)
public abstract class ServerChunkManagerMixin extends class_2802 {

    /**
     * Shadowed fields are the manager's own, so the writes to field_13928 and field_24455 below
     * change its real state.
     */
    @Shadow @Final private class_3218 field_13945;

    @Shadow @Final private class_3204 field_17252;

    @Shadow @Final
    public class_3898 field_17254;

    @Shadow private long field_13928;

    @Shadow private boolean field_13929;

    @Shadow private boolean field_13941;

    @Shadow @Nullable
    private class_1948.class_5262 field_24455;

    @Shadow protected abstract boolean method_16155();

    @Shadow protected abstract void method_14161();

    @Shadow protected abstract void method_20587();

    @Shadow protected abstract void method_27907(long pos, Consumer<class_2818> chunkConsumer);

    @Inject(at = @At("HEAD"), method = "tick(Ljava/util/function/BooleanSupplier;)V", cancellable = true)
    private void onTick(BooleanSupplier shouldKeepTicking, CallbackInfo info) {
        // The gated steps follow this reference time, read through the IMinecraftServer interface,
        // not the world's time.
        long refTime = ((IMinecraftServer)this.field_13945.method_8503()).getTimeReference();

        this.field_13945.method_16107().method_15396("purge");
        // purging and unloading only run every 50 reference ticks
        if(refTime % (QuantumEncapsulator.roundEven(50.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0L) {
            ((IChunkTicketManager)this.field_17252).invokePurge();
            this.method_16155();
        }
        this.field_13945.method_16107().method_15405("chunks");
        this.method_14161();

        // Same test as above: with divisor d, the values 0, d, 2d and so on pass and all others
        // skip this step.
        if(refTime % (QuantumEncapsulator.roundEven(50.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0L) {
            this.field_13945.method_16107().method_15405("unload");
            ((IThreadedAnvilChunkStorage)this.field_17254).invokeTick(shouldKeepTicking);
        }

        this.field_13945.method_16107().method_15407();
        this.method_20587();

        // Stops the original tick body, so the work above is not done twice.
        info.cancel();
    }

    @Inject(at = @At("HEAD"), method = "tickChunks", cancellable = true)
    private void onTickChunks(CallbackInfo info) {
        long refTime = ((IMinecraftServer)this.field_13945.method_8503()).getTimeReference();
        long time = this.field_13945.method_8510();
        // The time since the previous call, which is then stored back: a stored 990 and a time of
        // 1000 give 10, added to each eligible chunk's counter below.
        long elapsed = time - this.field_13928;
        this.field_13928 = time;
        class_5217 levelProperties = this.field_13945.method_8401();
        boolean isDebugWorld = this.field_13945.method_27982();
        boolean doMobSpawning = this.field_13945.method_8450().method_8355(class_1928.field_19390);
        if (!isDebugWorld) {
            this.field_13945.method_16107().method_15396("pollingChunks");
            int randomTickSpeed = this.field_13945.method_8450().method_8356(class_1928.field_19399);
            // True for one value in 400: 800 gives true, 801 false.
            boolean rareSpawn = levelProperties.method_188() % 400L == 0L;
            this.field_13945.method_16107().method_15396("naturalSpawnCount");
            int tickedChunkCount = this.field_17252.method_14052();
            class_1948.class_5262 spawnState = class_1948.method_27815(tickedChunkCount, this.field_13945.method_27909(), this::method_27907, new class_6540(this.field_17254));
            // The same spawn state is stored here and passed to every per-chunk spawn call below.
            this.field_24455 = spawnState;
            this.field_13945.method_16107().method_15407();
            List<class_3193> list = Lists.newArrayList(((IThreadedAnvilChunkStorage)this.field_17254).invokeEntryIterator());
            // Copying into a list allows shuffling, so chunks are visited in a random order on
            // each call.
            Collections.shuffle(list);
            list.forEach(chunkHolder -> {
                // getNow does not wait: it returns field_16427 while the future is unfinished, so
                // the chunk is handled only if the result's left side holds a chunk.
                Optional<class_2818> optional = chunkHolder.method_16145().getNow(class_3193.field_16427).left();
                if (optional.isPresent()) {
                    this.field_13945.method_16107().method_15396("broadcast");
                    chunkHolder.method_14006(optional.get());
                    this.field_13945.method_16107().method_15407();
                    Optional<class_2818> optional2 = chunkHolder.method_14003().getNow(class_3193.field_16427).left();
                    if (optional2.isPresent()) {
                        class_2818 worldChunk = optional2.get();
                        class_1923 chunkPos = chunkHolder.method_13994();
                        if (this.field_13945.method_37115(chunkPos) && !((IThreadedAnvilChunkStorage)this.field_17254).invokeIsTooFarFromPlayersToSpawnMobs(chunkPos)) {
                            worldChunk.method_12028(worldChunk.method_12033() + elapsed);
                            // Spawning also needs the game rule, at least one of field_13929 and
                            // field_13941, and the method_11951 check on the chunk position.
                            if (doMobSpawning && (this.field_13929 || this.field_13941) && this.field_13945.method_8621().method_11951(worldChunk.method_12004())) {
                                class_1948.method_27821(this.field_13945, worldChunk, spawnState, this.field_13941, this.field_13929, rareSpawn);
                            }
                            this.field_13945.method_18203(worldChunk, randomTickSpeed);
                        }
                    }
                }
            });

            this.field_13945.method_16107().method_15396("customSpawners");
            if (doMobSpawning) {
                this.field_13945.method_29202(this.field_13929, this.field_13941);
            }
            this.field_13945.method_16107().method_15407();

            this.field_13945.method_16107().method_15407();
        }

        // Unlike the per-chunk work above, entity movement runs only on multiples of the gated
        // divisor.
        if (refTime % (QuantumEncapsulator.roundEven(50.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0L) {
            ((IThreadedAnvilChunkStorage)this.field_17254).invokeTickEntityMovement();
        }

        info.cancel();
    }
}
