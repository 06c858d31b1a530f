/*
 * Replaces the schedule and tick methods of class_1949 so scheduled entries follow per-region
 * clocks from QuantumEncapsulator instead of one shared time. onSchedule stamps each new
 * class_1954 with its region's local time plus the delay. onTick compares that stamp against the
 * same region clock before moving an entry from the shadowed sets into field_9299 and then to
 * field_9300. Every region lookup keys on the world's method_27983().method_29177() string, and
 * both handlers cancel, so the original method bodies never run.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_128;
import net.minecraft.class_129;
import net.minecraft.class_148;
import net.minecraft.class_1949;
import net.minecraft.class_1951;
import net.minecraft.class_1953;
import net.minecraft.class_1954;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1949.class)
public abstract class ServerTickSchedulerMixin<T> implements class_1951 {

    @Shadow
    @Final
    private Set<class_1954<T>> field_9296;

    @Shadow
    @Final
    private Set<class_1954<T>> field_19341;

    @Shadow
    @Final
    private class_3218 field_9301;

    @Shadow
    @Final
    private Queue<class_1954<T>> field_9299;

    @Shadow
    @Final
    private List<class_1954<T>> field_19338;

    @Shadow
    @Final
    private Consumer<class_1954<T>> field_9300;

    @Shadow
    @Final
    protected Predicate<T> field_9297;

    @Shadow
    protected abstract void method_20514(class_1954<T> scheduledTick);

    // Schedules the tick relative to the local time of the region containing the position
    @Inject(
            at = @At("HEAD"),
            method = "schedule",
            cancellable = true
    )
    private void onSchedule(class_2338 pos, T object, int delay, class_1953 tickPriority, CallbackInfo ci) {
        // Only objects that field_9297 rejects get scheduled, and the cancel below fires either
        // way. The trigger time is region time plus delay: a region clock of 1000 with a delay of
        // 20 gives 1020.
        if (!this.field_9297.test(object)) {
            this.method_20514(new class_1954<T>(pos, object, (delay + QuantumEncapsulator.getTimeOf(pos, field_9301, field_9301.method_27983().method_29177().toString())), tickPriority));
        }
        ci.cancel();
    }

    // Runs scheduled ticks only where the region's time allows ticking at this reference time
    @Inject(
            at = @At("HEAD"),
            method = "tick",
            cancellable = true
    )
    private void onTick(CallbackInfo ci){
        // Read once per call, so both loops below test shouldTick against the same value.
        long timeReference = ((IMinecraftServer) field_9301.method_8503()).getTimeReference();
        class_1954<T> scheduledTick;
        int ticksToMove = this.field_19341.size();
        // Moved entries leave both sets together, so unequal sizes mean they no longer match and
        // the tick aborts.
        if (ticksToMove != this.field_9296.size()) {
            throw new IllegalStateException("TickNextTick list out of synch");
        }
        // At most 65536 entries move per call. Only moved entries decrement the counter, so
        // skipped ones cost nothing: with 70000 due, 65536 move now and the rest wait.
        if (ticksToMove > 65536) {
            ticksToMove = 65536;
        }
        this.field_9301.method_14178();
        Iterator<class_1954<T>> iterator = this.field_19341.iterator();
        this.field_9301.method_16107().method_15396("cleaning");
        while (ticksToMove > 0 && iterator.hasNext()) {
            scheduledTick = iterator.next();
            // A tick whose trigger time is still ahead of its region's time waits; each region has
            // its own clock, so the ticks after it may be due.
            if (scheduledTick.field_9321 > QuantumEncapsulator.getTimeOf(scheduledTick.field_9322, field_9301, field_9301.method_27983().method_29177().toString())) continue;
            // An entry that fails method_37117 or shouldTick stays in both sets for a later call.
            if (this.field_9301.method_37117(scheduledTick.field_9322) && QuantumEncapsulator.shouldTick(timeReference, scheduledTick.field_9322, field_9301.method_27983().method_29177().toString())) {
                iterator.remove();
                this.field_9296.remove(scheduledTick);
                this.field_9299.add(scheduledTick);
                --ticksToMove;
                continue;
            }
        }
        this.field_9301.method_16107().method_15405("ticking");

        while ((scheduledTick = this.field_9299.poll()) != null) {
            if (this.field_9301.method_37117(scheduledTick.field_9322) && QuantumEncapsulator.shouldTick(timeReference, scheduledTick.field_9322, field_9301.method_27983().method_29177().toString())) {
                try {
                    // The entry is recorded before the consumer runs. Any Throwable becomes a
                    // class_148 whose "Block being ticked" section carries the world and position.
                    this.field_19338.add(scheduledTick);
                    this.field_9300.accept(scheduledTick);
                } catch (Throwable throwable) {
                    class_128 crashReport = class_128.method_560(throwable, "Exception while ticking");
                    class_129 crashReportSection = crashReport.method_562("Block being ticked");
                    class_129.method_586(crashReportSection, this.field_9301, scheduledTick.field_9322, null);
                    throw new class_148(crashReport);
                }
            } else {
                // If the position fails method_37117 but the region still ticks, the entry goes
                // back through method_8676 with zero delay. An entry failing shouldTick here is
                // not re-added.
                if (QuantumEncapsulator.shouldTick(timeReference, scheduledTick.field_9322, field_9301.method_27983().method_29177().toString())) {
                    this.method_8676(scheduledTick.field_9322, scheduledTick.method_8683(), 0);
                }
            }
        }

        this.field_9301.method_16107().method_15407();
        // Both collections are emptied so none of this call's entries remain once it returns.
        this.field_19338.clear();
        this.field_9299.clear();
        ci.cancel();

    }

}
