/*
 * Adds rewind behaviour to class_1297, and each hook finds the instance's QuantumRegion from its
 * position and dimension id string through QuantumEncapsulator.getQuantumRegionOf. While that
 * region has isRewind set, lightning strikes are cancelled. Unless the world's field_9236 flag is
 * set or the instance is immune, move is also cancelled and getVelocity answers from
 * ExampleMod.entityVelocityMap. Outside a rewind, removal, mounting and dismounting become
 * MemoryBundle records passed to Engine.save. Removal also clears this UUID's entries from
 * ExampleMod's shared maps.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityTicker {
    private QuantumRegion lastEnteredRegion;


    @Shadow
    public abstract class_1299<?> method_5864();

    @Shadow public float field_6031;

    @Shadow public float field_5965;

    @Shadow private class_243 field_18276;

    @Shadow public abstract class_243 method_19538();

    @Shadow public abstract class_1937 method_5770();

    @Shadow public abstract UUID method_5667();

    @Shadow public abstract class_2487 method_5647(class_2487 nbt);

    @Shadow public abstract String method_5820();

    @Shadow public abstract String method_5845();


    /**
     * Unlike the velocity and move hooks, this checks neither field_9236 nor immunity, so every
     * instance in a rewinding region has the strike cancelled.
     */
    @Inject(at = @At("HEAD"), method = "onStruckByLightning", cancellable = true)
    private void onStruckByLightning(class_3218 world, class_1538 lightning, CallbackInfo info) {
        QuantumRegion qRegion = QuantumEncapsulator.getQuantumRegionOf(method_19538(), method_5770().method_27983().method_29177().toString());
        if (qRegion != null && qRegion.isRewind) {
            info.cancel();
            return;
        }
    }

    /**
     * setReturnValue cancels getVelocity and returns the UUID's entityVelocityMap entry, or the
     * current field_18276 when there is none. Immunity is checked on the instance found again by
     * UUID through method_14190.
     */
    @Inject(at = @At("HEAD"), method = "getVelocity", cancellable = true)
    private void onGetVelocity(CallbackInfoReturnable<class_243> info) {
        QuantumRegion qRegion = QuantumEncapsulator.getQuantumRegionOf(method_19538(), method_5770().method_27983().method_29177().toString());
        if (qRegion != null && qRegion.isRewind && !method_5770().field_9236) {
            if(!QuantumEncapsulator.isEntityImmune(((class_3218)method_5770()).method_14190(method_5667())))
            {
                info.setReturnValue(ExampleMod.entityVelocityMap.getOrDefault(method_5667(), field_18276));
            }

        }
    }

    /**
     * Cancelling move leaves a non-immune instance's position unchanged by this call while its
     * region rewinds.
     */
    @Inject(at = @At("HEAD"), method = "move", cancellable = true)
    private void onMove(class_1313 movementType, class_243 movement, CallbackInfo info) {
        QuantumRegion qRegion = QuantumEncapsulator.getQuantumRegionOf(method_19538(), method_5770().method_27983().method_29177().toString());
        if (qRegion != null && qRegion.isRewind && !method_5770().field_9236) {
            if(!QuantumEncapsulator.isEntityImmune(((class_3218)method_5770()).method_14190(method_5667()))) {
                info.cancel();
            }
        }
    }

    @Inject(at = @At("TAIL"), method = "setRemoved")
    private void onEntityDestroy(class_1297.class_5529 reason, CallbackInfo info) {
        // This early return and the rewind return below both come before the map removals, so
        // nothing is cleared in those cases.
        if(method_5770().field_9236) return;

        String dimension = method_5770().method_27983().method_29177().toString();
        QuantumRegion qRegion = QuantumEncapsulator.getQuantumRegionOf(method_19538(), dimension);
        if (qRegion != null && qRegion.isRewind) {
            return;
        }
        // Only record the destruction when the entity is not merely moved elsewhere
        if(reason != class_1297.class_5529.field_27000 && reason != class_1297.class_5529.field_27001) {
            // Inside a region the record is filed at the region's time, otherwise at method_8510.
            // An instance removed in a region whose time is 1200 is saved at 1200 even when
            // method_8510 gives 5000.
            long targetTime = qRegion == null ? method_5770().method_8510() : qRegion.time;
            // The NBT snapshot comes from method_5647 writing into a fresh class_2487, taken at
            // TAIL after setRemoved has run.
            MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_DESTROY, method_5667(), method_5770().method_27983(), method_5647(new class_2487()), method_5864(), method_19538(), field_6031, field_5965);
            Engine.save(dimension, targetTime, memory);
        }
        // These removals run for every reason, including field_27000 and field_27001, which record
        // nothing.
        ExampleMod.entityLocationMap.remove(method_5667());
        ExampleMod.entityVelocityMap.remove(method_5667());

        // The attribute maps are cleared by value using the UUID parsed from method_5845.
        // UUID.fromString throws IllegalArgumentException if that string is not in UUID form.
        UUID thisUUID = UUID.fromString(method_5845());
        ExampleMod.attributeContainerMap.removeByValue(thisUUID);
        ExampleMod.attributeInstanceMap.removeByValue(thisUUID);
    }

    /**
     * The vehicle and passenger ids and positions are saved on the server so the mount can be
     * undone. Nothing is recorded during a rewind.
     */
    @Inject(at = @At("TAIL"), method = "addPassenger(Lnet/minecraft/entity/Entity;)V")
    private void onEntityMount(class_1297 passenger, CallbackInfo info) {
        if(method_5770().field_9236) return;
        String dimension = method_5770().method_27983().method_29177().toString();
        QuantumRegion qRegion = QuantumEncapsulator.getQuantumRegionOf(method_19538(), dimension);
        if (qRegion != null && qRegion.isRewind) {
            return;
        }
        long targetTime = qRegion == null ? method_5770().method_8510() : qRegion.time;
        // Injected at TAIL, so both positions are read after addPassenger has run. The region and
        // time come from the vehicle's position, not the passenger's.
        MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_MOUNT, method_5667(), method_5770().method_27983(), method_19538(), passenger.method_5667(), passenger.method_19538());
        Engine.save(dimension, targetTime, memory);
    }

    @Inject(at = @At("TAIL"), method = "removePassenger(Lnet/minecraft/entity/Entity;)V")
    private void onEntityDismount(class_1297 passenger, CallbackInfo info) {
        if(method_5770().field_9236) return;
        String dimension = method_5770().method_27983().method_29177().toString();
        QuantumRegion qRegion = QuantumEncapsulator.getQuantumRegionOf(method_19538(), dimension);
        if (qRegion != null && qRegion.isRewind) {
            return;
        }
        long targetTime = qRegion == null ? method_5770().method_8510() : qRegion.time;
        // Mirrors the mount record with ENTITY_DISMOUNT, reading both UUIDs and positions after
        // removePassenger completes.
        MemoryBundle memory = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_DISMOUNT, method_5667(), method_5770().method_27983(), method_19538(), passenger.method_5667(), passenger.method_19538());
        Engine.save(dimension, targetTime, memory);

    }
}
