package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.EntityReferencedAttributeContainer;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_4095;
import net.minecraft.class_5131;
import net.minecraft.class_5132;
import net.minecraft.class_5135;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Records status effects, hand swings and damage on living entities so a region can rewind them.
 */
@Mixin(class_1309.class)
public abstract class EntityMixin extends class_1297 {
    @Shadow @Final @Mutable private class_5131 field_6260;

    @Shadow public abstract class_4095<?> method_18868();

    public EntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Swaps in an attribute container that refers back to this entity, keeping the values the
     * constructor set.
     */
    @Inject(at = @At("TAIL"), method = "<init>")
    private void onInit(class_1299<? extends class_1309> entityType, class_1937 world, CallbackInfo info) {
        class_5132 defaultAttributeContainer = class_5135.method_26873(entityType);
        class_5131 attributes = new EntityReferencedAttributeContainer(defaultAttributeContainer, this);
        // Copies the current attributes before the field is replaced so no base values or
        // modifiers are lost.
        attributes.method_26846(this.field_6260);
        this.field_6260 = attributes;
    }

    @Inject(at = @At("HEAD"), method = "onStatusEffectApplied")
    private void onStatusEffectApplied(class_1293 effect, @Nullable class_1297 source, CallbackInfo info) {
        // Server only: effect changes seen on the client are not recorded.
        if(!this.method_5770().field_9236) {
            var qr = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());
            if(qr == null|| !qr.isRewind) {
                // The "apply" tag separates this from removals, which share the same memory type.
                var memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.STATUS_EFFECT_UPDATE, this.method_5770().method_27983(), this.method_5667(), this.method_19538(), "apply", effect);
                Engine.save(this.method_5770().method_27983().method_29177().toString(), qr == null ? this.method_5770().method_8510() : qr.time, memoryBundle);
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "onStatusEffectRemoved")
    private void onStatusEffectRemoved(class_1293 effect, CallbackInfo info) {

        if(!this.method_5770().field_9236) {
            var qr = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());
            // Effects removed while rewinding are not recorded, so replaying them does not record
            // them again.
            if(qr == null|| !qr.isRewind) {
                var memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.STATUS_EFFECT_UPDATE, this.method_5770().method_27983(), this.method_5667(), this.method_19538(), "remove", effect);
                Engine.save(this.method_5770().method_27983().method_29177().toString(), qr == null ? this.method_5770().method_8510() : qr.time, memoryBundle);
            }
        }
    }

    /**
     * Unlike the effect hooks this records on both client and server sides.
     */
    @Inject(at = @At("HEAD"), method = "swingHand(Lnet/minecraft/util/Hand;Z)V")
    private void onEntitySwingHand(class_1268 hand, boolean fromServerPlayer, CallbackInfo info) {
        var dimension = this.method_5770().method_27983().method_29177().toString();
        var qr = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), dimension);
        if(qr == null || !qr.isRewind) {
            var memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.HAND_SWING, this.method_5667(), this.method_5770().method_27983(), this.method_19538(), hand, fromServerPlayer);
            Engine.save(dimension, qr == null ? this.method_5770().method_8510() : qr.time, memoryBundle);
        }
    }

    @Inject(method = "applyDamage(Lnet/minecraft/entity/damage/DamageSource;F)V", at = @At("HEAD"), cancellable = true)
    private void onDamaged(class_1282 source, float amount, CallbackInfo info) {

        var dimension = this.method_5770().method_27983().method_29177().toString();
        var qr = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), dimension);
        // Damage is recorded before it lands, stamped with region time when inside a region.
        if(qr == null || !qr.isRewind) {
            var memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_DAMAGED, this.method_5667(), this.method_5770().method_27983(), this.method_19538());
            Engine.save(dimension, qr == null ? this.method_5770().method_8510() : qr.time, memoryBundle);
        }

        // Rewinding regions take no damage at all.
        if(qr != null && qr.isRewind)
            info.cancel();
    }
}
