/*
 * Replaces the server's main loop and its per-tick work with bodies paced by ExampleMod constants:
 * the runServer, tick, tickWorlds and prepareStartRegion handlers run in place of the target
 * methods' bodies, and shouldKeepTicking always gets its return value here. onRunServer advances
 * the millisecond value field_4571 by ExampleMod.MILLISECONDS_PER_TICK per pass and calls
 * method_3748 only when that value is a multiple of ExampleMod.PERFORMANCE_TICK. onTick and
 * onTickWorlds run much of their work only when field_4571 is a multiple of roundEven(50.0) *
 * INTERVAL_MULTIPLIER. So field_4571 is shared state that both schedules and gates the work. The
 * generatingWorld flag chooses how onShouldKeepTicking answers.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.mojang.authlib.GameProfile;

import it.unimi.dsi.fastutil.longs.LongIterator;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1276;
import net.minecraft.class_1279;
import net.minecraft.class_128;
import net.minecraft.class_148;
import net.minecraft.class_155;
import net.minecraft.class_156;
import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1932;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2338;
import net.minecraft.class_2585;
import net.minecraft.class_2761;
import net.minecraft.class_2926;
import net.minecraft.class_2991;
import net.minecraft.class_3215;
import net.minecraft.class_3218;
import net.minecraft.class_3230;
import net.minecraft.class_3242;
import net.minecraft.class_3324;
import net.minecraft.class_3517;
import net.minecraft.class_3532;
import net.minecraft.class_3695;
import net.minecraft.class_3738;
import net.minecraft.class_3902;
import net.minecraft.class_3949;
import net.minecraft.class_4093;
import net.minecraft.class_4521;
import net.minecraft.class_5321;
import net.minecraft.class_6396;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin extends class_4093<class_3738> implements class_1279, class_2165, AutoCloseable {
    @Shadow protected abstract boolean method_3823() throws IOException;

    @Shadow protected abstract void method_3791(class_2926 saveHandler);

    @Shadow @Final private class_2926 field_4593;

    @Shadow protected abstract void method_3748(BooleanSupplier stopCondition);

    @Shadow protected abstract boolean method_3866();

    @Shadow protected abstract void method_3744(class_128 crashReport);

    @Shadow public abstract File method_3831();

    @Shadow private int field_4572;

    @Shadow protected abstract void method_3782();

    @Shadow protected abstract void method_3821();

    @Shadow protected abstract void method_3813(BooleanSupplier stopCondition);

    @Shadow private long field_4571;

    @Shadow public abstract int method_3802();

    @Shadow public abstract int method_3788();

    @Shadow @Final private class_1276 field_4582;

    @Shadow public abstract boolean method_3723(boolean bl, boolean bl2, boolean bl3);

    @Shadow public abstract class_2991 method_3740();

    @Shadow private volatile boolean field_4544;

    @Shadow @Nullable private String field_4564;

    @Shadow private long field_4557;

    @Shadow public abstract Iterable<class_3218> method_3738();
    @Shadow @Final private static Logger field_4546;

    @Shadow private class_3695 field_16258;

    @Shadow private boolean field_19249;

    @Shadow private long field_19248;

    @Shadow private volatile boolean field_4547;

    @Shadow private boolean field_4561;

    @Shadow private long field_4551;

    @Shadow @Final private Random field_4602;

    @Shadow @Nullable public abstract class_3242 method_3787();

    @Shadow private class_3324 field_4550;

    @Shadow @Final public long[] field_4573;

    @Shadow private float field_4592;

    @Shadow @Final private class_3517 field_16205;

    @Shadow @Final private List<Runnable> field_4568;

    @Shadow public abstract class_3324 method_3760();

    @Shadow @Final private Map<class_5321<class_1937>, class_3218> field_4589;

    /**
     * Read only by onShouldKeepTicking, whose answer it becomes once generatingWorld is false.
     */
    boolean shouldKeepTicking = false;
    /**
     * Set to true by onPrepareStartRegion and onRunServer; while true, onShouldKeepTicking
     * compares the clock with a deadline instead of returning shouldKeepTicking.
     */
    boolean generatingWorld = true;

    @Shadow public abstract class_3218 method_30002();

    @Shadow protected abstract void method_27729();

    @Shadow protected abstract void method_16208();

    @Shadow protected abstract void method_24487();

    @Shadow protected abstract void method_24490();

    @Shadow public abstract class_6396 method_37324(class_6396 crashReport);

    public MinecraftServerMixin(String string) {
        super(string);
    }

    @Inject(at = @At("HEAD"), method = "setDifficulty", cancellable = true)
    private void onSetDifficulty(class_1267 difficulty, boolean forceUpdate, CallbackInfo callbackInfo) {
    }

    /**
     * Ticks every world on every call. Command functions, the connection and player steps, and the
     * queued runnables run only on calls where field_4571 passes the interval gate, and the target
     * method's body never runs.
     */
    @Inject(at = @At("HEAD"), method = "tickWorlds", cancellable = true)
    private void onTickWorlds(CallbackInfo ci){
        try {
            // Interval gate used throughout this class: with a product of 100, for example,
            // field_4571 values 1000 and 1100 pass while 1050 does not.
            if (this.field_4571 % (QuantumEncapsulator.roundEven(50.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0){
                this.field_16258.method_15396("commandFunctions");
                this.method_3740().method_18699();
                this.field_16258.method_15405("levels");
            }

            for(Iterator<class_3218> worlds = this.method_3738().iterator(); worlds.hasNext(); ) {
                class_3218 world = worlds.next();
                this.field_16258.method_15400(() -> {
                    return world + " " + world.method_27983().method_29177();
                });
                this.field_16258.method_15396("timeSync");
                // Built and sent per world, keyed by that world's method_27983(), on every call
                // regardless of the gate.
                this.field_4550.method_14589(new class_2761(world.method_8510(), world.method_8532(), world.method_8450().method_8355(class_1928.field_19396)), world.method_27983());
                this.field_16258.method_15407();
                this.field_16258.method_15396("tick");

                // A failure in one world is wrapped in a class_128 report that the world fills in
                // through method_8538, then rethrown as class_148. onRunServer's catch recognises
                // class_148 and reuses that report instead of building a new one.
                try {
                    world.method_18765(this::method_3866);
                } catch (Throwable throwable) {
                    class_128 crashReport = class_128.method_560(throwable, "Exception ticking world");
                    world.method_8538(crashReport);
                    throw new class_148(crashReport);
                }

                this.field_16258.method_15407();
                this.field_16258.method_15407();
            }


                if (this.field_4571 % (QuantumEncapsulator.roundEven(50.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0){
                this.field_16258.method_15405("connection");
                this.method_3787().method_14357();
                this.field_16258.method_15405("players");
                this.field_4550.method_14601();
                if (class_155.field_1125) {
                    class_4521.field_20574.method_22228();
                }

                this.field_16258.method_15405("server gui refresh");
                // Indexed loop that rereads size() on each pass and runs the runnables of
                // field_4568 in list order.
                for(int m = 0; m < this.field_4568.size(); ++m) {
                    this.field_4568.get(m).run();
                }
            }

                this.field_16258.method_15407();

        } catch (ConcurrentModificationException e){
            // A ConcurrentModificationException is only printed, and execution falls through to
            // ci.cancel(). Any other throwable, including class_148, leaves before the cancel.
            e.printStackTrace();
        }
        ci.cancel();

    }

    /**
     * Counts ticks in field_4572, refreshes status, autosaves and records timings, with most steps
     * behind the same interval gate as onTickWorlds. The Fabric start and end tick events and
     * method_3813 run on every call, so listeners see more calls than field_4572 counts.
     */
    @Inject(at = @At("HEAD"), method = "tick", cancellable = true)
    private void onTick(CallbackInfo ci){
        // Nanosecond reading: getMeasuringTimeMillis divides this same call by 1,000,000.
        long tickStartTime = class_156.method_648();

        // field_4572 advances only on gated calls, so the autosave, snooper and timing indexes
        // below count gated calls, not raw calls.
        if (this.field_4571 % (QuantumEncapsulator.roundEven(50.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0)
            ++this.field_4572;

        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this.method_3760().method_14561());
        this.method_3813(this::method_3866);
        // 5000000000L nanoseconds is five seconds, and field_4551 holds the start of the last
        // update. So the status is rebuilt at most every five seconds, and only on a gated call.
        if (tickStartTime - this.field_4551 >= 5000000000L && this.field_4571 % (QuantumEncapsulator.roundEven(50.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0) {
            this.field_4551 = tickStartTime;
            this.field_4593.method_12681(new class_2926.class_2927(this.method_3802(), this.method_3788()));
            // At most 12 player profiles are sampled; sampleStart picks a random window start so that
            // sampleStart + j stays inside the player list.
            GameProfile[] gameProfiles = new GameProfile[Math.min(this.method_3788(), 12)];
            int sampleStart = class_3532.method_15395(this.field_4602, 0, this.method_3788() - gameProfiles.length);

            for(int j = 0; j < gameProfiles.length; ++j) {
                gameProfiles[j] = this.field_4550.method_14571().get(sampleStart + j).method_7334();
            }

            // Arrays.asList is a fixed-size view backed by gameProfiles, so the shuffle reorders
            // the array that is passed on below.
            Collections.shuffle(Arrays.asList(gameProfiles));
            this.field_4593.method_12682().method_12686(gameProfiles);
        }

        // Autosave every 6000 counted ticks, once, on the gated call that counted the tick; because
        // field_4572 advances only on gated calls, this is slower in wall time than 6000 raw calls.
        if (this.field_4572 % 6000 == 0 && this.field_4571 % (QuantumEncapsulator.roundEven(50.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0) {
            field_4546.debug("Autosave started");
            this.field_16258.method_15396("save");
            this.field_4550.method_14617();
            this.method_3723(true, false, false);
            this.field_16258.method_15407();
            field_4546.debug("Autosave finished");
        }

        this.field_16258.method_15396("snooper");
        if (!this.field_4582.method_5483() && this.field_4572 > 100) {
            this.field_4582.method_5482();
        }

        // Same condition as the autosave, so method_5485 runs on exactly the calls that autosave.
        if (this.field_4572 % 6000 == 0 && this.field_4571 % (QuantumEncapsulator.roundEven(50.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0) {
            this.field_4582.method_5485();
        }

        if (this.field_4571 % (QuantumEncapsulator.roundEven(50.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0){
            this.field_16258.method_15407();
            this.field_16258.method_15396("tallying");
            // Stores the duration in a 100-slot ring indexed by the counted tick: counted tick 250
            // writes slot 50, overwriting the value from tick 150.
            long tickDuration = this.field_4573[this.field_4572 % 100] = class_156.method_648() - tickStartTime;
            // Moving average in milliseconds: an old value of 40 and a tick of 50,000,000 ns (50
            // ms) give 40 * 0.8 + 50 * 0.2 = 42.
            this.field_4592 = this.field_4592 * 0.8F + tickDuration / 1000000.0F * 0.19999999F;
            long tickEndTime = class_156.method_648();
            this.field_16205.method_15247(tickEndTime - tickStartTime);
            this.field_16258.method_15407();
        }


        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this.method_3760().method_14561());
        ci.cancel();



    }

    /**
     * While generatingWorld is true, answers true if method_18860() is true or the millisecond
     * clock is still before a deadline. The deadline is field_19248 when field_19249 is set,
     * otherwise field_4571. For example, with field_19249 true, field_19248 = 1000 and a clock of
     * 990 it returns true; at 1000 it returns method_18860().
     */
    @Inject(at = @At("HEAD"), method = "shouldKeepTicking", cancellable = true)
    private void onShouldKeepTicking(CallbackInfoReturnable<Boolean> cir){
        if (!generatingWorld){
            cir.setReturnValue(shouldKeepTicking);
        } else {
            cir.setReturnValue(this.method_18860() || getMeasuringTimeMillis() < (this.field_19249 ? this.field_19248 : this.field_4571));
        }

    }

    /**
     * Requests chunks around the overworld spawn and drives method_16208 until the chunk count
     * reaches 441, then forces again the saved forced chunks of every world. Before each
     * method_16208 call, field_4571 is set 10 ms ahead, the deadline onShouldKeepTicking uses when
     * field_19249 is false.
     */
    @Inject(at = @At("HEAD"), method = "prepareStartRegion", cancellable = true)
    private void onPrepareStartRegion(class_3949 worldGenerationProgressListener, CallbackInfo ci){
        generatingWorld = true;

        class_3218 overworld = this.method_30002();
        field_4546.info("Preparing start region for dimension {}", overworld.method_27983().method_29177());
        class_2338 spawnPos = overworld.method_27911();
        worldGenerationProgressListener.method_17669(new class_1923(spawnPos));
        class_3215 chunkManager = overworld.method_14178();
        chunkManager.method_17293().method_17304(500);


        this.field_4571 = getMeasuringTimeMillis();
        chunkManager.method_17297(class_3230.field_14030, new class_1923(spawnPos), 11, class_3902.field_17274);



        // Exact comparison: the loop ends only when method_17301() returns 441, setting the 10 ms
        // deadline again before each method_16208 call.
        while(chunkManager.method_17301() != 441) {
            this.field_4571 = getMeasuringTimeMillis() + 10L;
            this.method_16208();
        }

        this.field_4571 = getMeasuringTimeMillis() + 10L;
        this.method_16208();
        Iterator<class_3218> worlds = this.field_4589.values().iterator();

        //Re-apply the forced chunks of every world.
        while(true) {
            while(worlds.hasNext()) {
                class_3218 world = worlds.next();
                class_1932 forcedChunkState = world.method_17983().method_20786(class_1932::method_32350, "chunks");
                // A world whose storage has no "chunks" state gives null and is skipped. Each
                // stored long is a packed position, unpacked by the class_1923(long) constructor.
                if (forcedChunkState != null) {
                    LongIterator chunkPositions = forcedChunkState.method_8375().iterator();

                    while(chunkPositions.hasNext()) {
                        long packedChunkPos = chunkPositions.nextLong();
                        class_1923 chunkPos = new class_1923(packedChunkPos);
                        world.method_14178().method_12124(chunkPos, true);
                    }
                }
            }



            // Reached once the iterator over field_4589 is exhausted; the return below means the
            // enclosing while(true) body runs only once.
            this.field_4571 = getMeasuringTimeMillis() + 10L;
            this.method_16208();
            worldGenerationProgressListener.method_17671();
            chunkManager.method_17293().method_17304(5);
            this.method_27729();

            return;
        }

    }

    /**
     * Divides nanoseconds by 1,000,000 and so returns milliseconds.
     */
    private static long getMeasuringTimeMillis() {
        return class_156.method_648() / 1000000L;
    }

    /**
     * Cancels the target method at once, then runs its own loop while field_4544 is true. Failures
     * are logged, written as a crash report and handed to method_3744. Whatever happens, the
     * finally block sets field_4561 and calls method_3782, and it calls method_3821 even when
     * method_3782 throws.
     */
    @Inject(at = @At("HEAD"), method = "runServer", cancellable = true)
    private void onRunServer(CallbackInfo ci){
        ci.cancel();
        try {
            if (this.method_3823()) {
                // Publishes the server obtained from field_4550.method_14561() for use through
                // ExampleMod.instance; the same call supplies the Fabric events.
                ExampleMod.instance.serverInstance = this.field_4550.method_14561();
                this.field_4571 = getMeasuringTimeMillis();
                this.field_4593.method_12684(new class_2585(this.field_4564));
                this.field_4593.method_12679(new class_2926.class_2930(class_155.method_16673().getName(), class_155.method_16673().getProtocolVersion()));
                ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(method_3760().method_14561());
                this.method_3791(this.field_4593);

                generatingWorld = true;

                while (this.field_4544) {
                    long timeBehind = getMeasuringTimeMillis() - this.field_4571;
                    // When more than 2000 behind and the last warning was at least 15000 earlier,
                    // whole ticks are skipped by advancing field_4571 by ticksBehind ticks' worth.
                    if (timeBehind > 2000L && this.field_4571 - this.field_4557 >= 15000L) {
                        // Integer division drops the remainder. With MILLISECONDS_PER_TICK of 50
                        // and 2530 ms behind, 50 ticks are skipped, field_4571 jumps 2500 and 30
                        // ms of lag remain. field_4557 then records this point, so the next skip
                        // needs field_4571 to advance a further 15000.
                        long ticksBehind = timeBehind / ExampleMod.MILLISECONDS_PER_TICK;
                        field_4546.warn("Can't keep up! Is the server overloaded? Running {}ms or {} ticks behind", timeBehind, ticksBehind);
                        this.field_4571 += ticksBehind * ExampleMod.MILLISECONDS_PER_TICK;
                        this.field_4557 = this.field_4571;
                    }

                    this.field_4571 += ExampleMod.MILLISECONDS_PER_TICK;
                    // Exposes the loop's scheduled time, not the clock reading, through
                    // ExampleMod.timeReference after each advance.
                    ExampleMod.timeReference = this.field_4571;
                    this.method_24487();
                    this.field_16258.method_16065();
                    this.field_16258.method_15396("tick");
                    // field_4571 grows by MILLISECONDS_PER_TICK per pass, so which passes qualify
                    // depends on its start value. With a step of 50, a PERFORMANCE_TICK of 100 and
                    // a start at a multiple of 100, every second pass calls method_3748.
                    if (this.field_4571 % ExampleMod.PERFORMANCE_TICK == 0)
                        this.method_3748(this::method_3866);
                    if (this.field_4571 % (QuantumEncapsulator.roundEven(1000.0) * ExampleMod.INTERVAL_MULTIPLIER) == 0) {
                    }
                    this.field_16258.method_15405("nextTickWait");
                    this.field_19249 = true;
                    // Sets the deadline that onShouldKeepTicking reads while field_19249 is true:
                    // one tick length past the current clock, or field_4571 if that is later.
                    this.field_19248 = Math.max(getMeasuringTimeMillis() + ExampleMod.MILLISECONDS_PER_TICK, this.field_4571);
                    this.method_16208();
                    this.field_16258.method_15407();
                    this.field_16258.method_16066();
                    this.method_24490();
                    this.field_4547 = true;
                }
            } else {
                this.method_3744(null);
            }
        } catch (Throwable throwable) {
            field_4546.error("Encountered an unexpected exception", throwable);
            class_128 crashReport;
            // A class_148, as thrown by onTickWorlds, already carries a report that method_631
            // returns; any other throwable gets a fresh one.
            if (throwable instanceof class_148) {
                crashReport = ((class_148)throwable).method_631();
            } else {
                crashReport = new class_128("Exception in server tick loop", throwable);
            }
            this.method_37324(crashReport.method_567());

            File crashReportsDir = new File(this.method_3831(), "crash-reports");
            // The file name follows the pattern crash-yyyy-MM-dd_HH.mm.ss-server.txt, filled from
            // the current local time, under the crash-reports folder of method_3831(). method_569
            // reports whether the write succeeded.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss");
            Date date = new Date();
            File crashReportFile = new File(crashReportsDir, "crash-" + dateFormat.format(date) + "-server.txt");
            if (crashReport.method_569(crashReportFile)) {
                field_4546.error("This crash report has been saved to: {}", crashReportFile.getAbsolutePath());
            } else {
                field_4546.error("We were unable to save this crash report to disk.");
            }

            this.method_3744(crashReport);
        } finally {
            try {
                this.field_4561 = true;
                this.method_3782();
            } catch (Throwable stopThrowable) {
                field_4546.error("Exception stopping the server", stopThrowable);
            } finally {
                this.method_3821();
            }

        }
    }

    /**
     * Casts the argument to Runnable and forwards it to super.method_18858; a non-Runnable
     * argument throws ClassCastException.
     */
    public void method_16901(Object object) {
        super.method_18858((Runnable)object);
    }
}
