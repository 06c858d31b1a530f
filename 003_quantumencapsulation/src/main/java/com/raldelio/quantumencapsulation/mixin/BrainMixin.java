/*
 * Replaces two steps of class_4095 so that the owning entity, when inside a QuantumRegion, follows
 * that region's timeOfDay. startTasks stores the entity in the added entity field and starts tasks
 * itself, and refreshActivities then uses that stored entity to look up the region. Both hooks
 * cancel, so the originals never run. refreshActivities sees the entity only after startTasks has
 * been called at least once on this instance.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4097;
import net.minecraft.class_4168;
import net.minecraft.class_4170;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4095.class)
public abstract class BrainMixin <E extends class_1309>{
    @Final
    @Shadow
    private Map<Integer, Map<class_4168, Set<class_4097<? super E>>>> field_18324;

    @Final
    @Shadow
    private Set<class_4168> field_18328;

    @Shadow
    private long field_18853;

    @Shadow public abstract class_4170 method_18894();

    @Shadow public abstract void method_24526(class_4168 activity);

    /**
     * Set only by onStartTasks, and until then it is null, so refreshActivities falls back to the
     * timeOfDay argument.
     */
    private class_1297 entity;

    @Inject(method = "refreshActivities", at = @At("HEAD"), cancellable = true)
    private void onRefreshActivities(long timeOfDay, long time, CallbackInfo info) {
        {
            // Throttles the refresh: with field_18853 last set at 100, a call at 121 refreshes
            // while one at 120 does not, so refreshes come at least 21 apart.
            if (time - this.field_18853 > 20L) {
                this.field_18853 = time;
                if (this.entity != null)
                {
                    QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(entity.method_19538(), entity.method_5770().method_27983().method_29177().toString());
                    if (region != null)
                    {
                        timeOfDay = region.timeOfDay;
                    }
                }
                // timeOfDay is reduced modulo 24000 before the schedule picks an activity, so a
                // region value of 30000 selects the entry for 6000.
                class_4168 activity = this.method_18894().method_19213((int)(timeOfDay % 24000L));
                // method_24526 is called only when the chosen activity is not already in
                // field_18328.
                if (!this.field_18328.contains(activity)) {
                    this.method_24526(activity);
                }
            }
        }

        info.cancel();
    }

    @Inject(method = "startTasks", at = @At("HEAD"), cancellable = true)
    private void onStartTasks(class_3218 world, E entity, CallbackInfo info) {
        this.entity = entity;
        long time = world.method_8510();
        // field_18324 is walked in its own map order, and within each map only entries whose
        // activity is in field_18328 are considered.
        Iterator<Map<class_4168, Set<class_4097<? super E>>>> priorityIterator = this.field_18324.values().iterator();

        while(priorityIterator.hasNext()) {
            Map<class_4168, Set<class_4097<? super E>>> map = priorityIterator.next();
            Iterator<Map.Entry<class_4168, Set<class_4097<? super E>>>> entryIterator = map.entrySet().iterator();

            while(entryIterator.hasNext()) {
                Map.Entry<class_4168, Set<class_4097<? super E>>> entry = entryIterator.next();
                class_4168 activity = entry.getKey();
                if (this.field_18328.contains(activity)) {
                    Set<class_4097<? super E>> set = entry.getValue();
                    Iterator<class_4097<? super E>> taskIterator = set.iterator();

                    while(taskIterator.hasNext()) {
                        class_4097<? super E> task = taskIterator.next();
                        // Only tasks whose method_18921 status equals class_4098.field_18337 are
                        // started, each with the world's method_8510 time.
                        if (task.method_18921() == class_4097.class_4098.field_18337) {
                            task.method_18922(world, entity, time);
                        }
                    }
                }
            }
        }
        info.cancel();
    }
}
