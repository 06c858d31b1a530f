/*
 * Records leash and equipment changes of mobs as MemoryBundle entries through Engine.save, keyed
 * by the dimension id string and a time. The time comes from the QuantumRegion containing the mob
 * or, outside any region, from the world's method_8510(). Nothing is recorded on the client side
 * (field_9236 true), or while the containing region has isRewind set. The file also replaces the
 * daylight check, so that inside a region the region's timeOfDay decides instead of the world's
 * time.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class MobEntityMixin extends class_1309 {
    @Shadow public abstract void method_5977(boolean leashed);

    @Shadow @Final private class_2371<class_1799> field_6195;

    @Shadow @Final private class_2371<class_1799> field_6205;

    @Shadow @Nullable private class_1297 field_6202;
    private QuantumRegion lastEnteredRegion;

    protected MobEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Runs at HEAD, so field_6202 still holds its value from before the target method's body runs.
     * A missing entity is recorded with the string "null" for its id and position and a true final
     * flag.
     */
    @Inject(at = @At("HEAD"), method = "detachLeash")
    private void onDetachLeash(boolean sendPacket, boolean returnLead, CallbackInfo info){
        class_1297 entity = null;
        if (!method_5770().field_9236) {
            String dim = method_5770().method_27983().method_29177().toString();
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(method_19538(), dim);
            if (region != null && region.isRewind) return;
            entity = field_6202;
            long time = (region == null) ? method_5770().method_8510() : region.time;
            MemoryBundle bundle = new MemoryBundle(MemoryBundle.MemoryType.ATTACH_LEASH, method_5667(),
                    (entity != null) ? entity.method_5667() : "null", method_19538(), (entity != null) ? entity.method_19538() : "null", method_5770().method_27983(), entity == null);
            Engine.save(dim, time, bundle);
        }
    }

    /**
     * Records field_6202 as read at HEAD, before the target method's body runs. A missing entity
     * is saved with "null" strings and a true final flag.
     */
    @Inject(at = @At("HEAD"), method = "attachLeash")
    private void onAttachLeash(class_1297 holdingEntity, boolean sendPacket, CallbackInfo info){
        class_1297 entity = null;
        if (!method_5770().field_9236) {
            String dim = method_5770().method_27983().method_29177().toString();
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(method_19538(), dim);
            if (region != null && region.isRewind) return;
            entity = field_6202;
            long time = (region == null) ? method_5770().method_8510() : region.time;
            MemoryBundle bundle = new MemoryBundle(MemoryBundle.MemoryType.ATTACH_LEASH, method_5667(),
                    (entity != null) ? entity.method_5667() : "null", method_19538(), (entity != null) ? entity.method_19538() : "null", method_5770().method_27983(), entity == null);
            Engine.save(dim, time, bundle);
        }
    }

    /**
     * Runs at HEAD, so the stack read below is the one in the slot before the new stack is stored.
     */
    @Inject(at = @At("HEAD"), method = "equipStack")
    private void onEquipStack(class_1304 slot, class_1799 stack, CallbackInfo info){
        if (!method_5770().field_9236){

            String dim = method_5770().method_27983().method_29177().toString();
            QuantumRegion queriedRegion = QuantumEncapsulator.getQuantumRegionOf(method_19538(), dim);
            if (queriedRegion != null && queriedRegion.isRewind) return;
            class_1799 replacedStack = null;
            // Picks the list by the slot's method_5925() category and indexes it with
            // method_5927(). A category matching neither case leaves replacedStack null, which is
            // saved as class_1799.field_8037.
            switch (slot.method_5925()) {
                case field_6177:
                    replacedStack = field_6195.get(slot.method_5927());
                    break;
                case field_6178:
                    replacedStack = field_6205.get(slot.method_5927());
                    break;
            }
            long time = (queriedRegion == null) ? method_5770().method_8510() : queriedRegion.time;
            MemoryBundle bundle = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_EQUIP, method_5667(), method_5770().method_27983(), method_19538(), slot, (replacedStack == null) ? class_1799.field_8037 : replacedStack);
            Engine.save(dim, time, bundle);

        }

    }

    /**
     * Always sets a return value, so the target method's body never runs; on the client side the
     * answer is false.
     */
    @Inject(at = @At("HEAD"), method = "isAffectedByDaylight", cancellable = true)
    private void onIsAffectedByDayLight(CallbackInfoReturnable<Boolean> info){
        if (!field_6002.field_9236) {
            float brightness = this.method_5718();
            class_2338 blockPos = new class_2338(this.method_23317(), this.method_23320(), this.method_23321());
            boolean wetOrInPowderSnow = this.method_5637() || this.field_27857 || this.field_28628;
            // Chance check: at brightness 1.0 the bound is (1.0 - 0.4) * 2 = 1.2, so nextFloat() *
            // 30 falls below it 1.2 / 30 = 4% of the time. At brightness 0.5 or less the first
            // test already fails.
            if (brightness > 0.5F && this.field_5974.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && !wetOrInPowderSnow && this.field_6002.method_8311(blockPos)) {
                Long relativeTime = QuantumEncapsulator.getTimeOfNullable(this.method_19538(), (class_5425) this.field_6002, field_6002.method_27983().method_29177().toString());
                // A null relative time leaves the decision to the world's method_8530(). Otherwise
                // the region's timeOfDay modulo 24000 must be below 14000: for example, 30000
                // gives 6000 and counts as day.
                if (relativeTime == null){
                    info.setReturnValue(field_6002.method_8530());
                } else {
                    QuantumRegion queriedRegion = QuantumEncapsulator.getQuantumRegionOf(method_19538(), field_6002.method_27983().method_29177().toString());
                    info.setReturnValue(queriedRegion.timeOfDay % 24000 < 14000);
                }
                return;
            }
        }
        info.setReturnValue(false);
    }
}
