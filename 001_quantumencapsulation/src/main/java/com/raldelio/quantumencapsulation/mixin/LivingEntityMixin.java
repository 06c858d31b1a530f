/*
 * Extends class_1309 with soccer sprint handling, a replacement attribute container, and recording
 * of events for rewind. For class_1299.field_6097 entities, sprinting swaps an acceleration
 * modifier taken from the SoccerInteractionManager. Status-effect applies and removals, hand
 * swings and damage are each packed into a MemoryBundle and passed to Engine.save, except when the
 * entity stands in a QuantumEncapsulator region whose isRewind is set. The save key is the string
 * form of method_27983().method_29177(). The time is the region's time inside a region, else the
 * world's method_8510 value. During a rewind, damage is also cancelled.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.EntityReferencedAttributeContainer;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.SoccerInteractionManager;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.minecraft.class_4095;
import net.minecraft.class_5131;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5135;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {


    @Shadow
    @Nullable
    public abstract class_1324 method_5996(class_1320 attribute);

    @Shadow
    public abstract float method_17825();

    @Shadow @Final @Mutable private class_5131 field_6260;

    @Shadow public abstract class_4095<?> method_18868();

    /**
     * Required because the class extends class_1297; Mixin merges the members into class_1309 and
     * never constructs this class.
     */
    public LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * For field_6097 entities this replaces setSprinting: it calls the superclass method_5728,
     * then adjusts the field_23719 attribute, then cancels the original. Other entity types fall
     * through to the original method.
     */
    @Inject(at = @At("HEAD"), method = "setSprinting", cancellable = true)
    private void onSetSprinting(boolean sprinting, CallbackInfo info)
    {
        if (this.method_5864() == class_1299.field_6097) {
            super.method_5728(sprinting);
            class_1324 entityAttributeInstance = this.method_5996(class_5134.field_23719);
            // Removing any existing ACCELERATION_ID modifier first means repeated calls don't
            // stack it, and switching sprinting off leaves it removed.
            if (entityAttributeInstance.method_6199(SoccerInteractionManager.ACCELERATION_ID) != null) {
                entityAttributeInstance.method_6200(SoccerInteractionManager.ACCELERATION_ID);
            }

            // The manager's accelerationModifier is added back only when sprinting, the world's
            // field_9236 flag is clear, and method_5682 is non-null.
            if (sprinting && !method_5770().field_9236) {
                if (this.method_5682() != null) {
                    entityAttributeInstance.method_26835(SoccerInteractionManager.createOrGetManager(this.method_5682().method_3760().method_14602(method_5667())).accelerationModifier);
                }
            }
            info.cancel();
        }
    }

    @Inject(at = @At("TAIL"), method = "<init>")
    private void onInit(class_1299<? extends class_1309> entityType, class_1937 world, CallbackInfo info) {
        class_5132 defaultAttributeContainer = class_5135.method_26873(entityType);
        class_5131 attributes = new EntityReferencedAttributeContainer(defaultAttributeContainer, this);
        attributes.method_26846(this.field_6260);
        this.field_6260 = attributes;
    }

    @Inject(at = @At("HEAD"), method = "onStatusEffectApplied")
    private void onStatusEffectApplied(class_1293 effect, @Nullable class_1297 source, CallbackInfo info) {
        // Records only when the world's field_9236 flag is clear, labelling the bundle "apply"
        // with the dimension, UUID, position and effect.
        if(!this.method_5770().field_9236) {
            var qr = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());
            if(qr == null|| !qr.isRewind) {
                var memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.STATUS_EFFECT_UPDATE, this.method_5770().method_27983(), this.method_5667(), this.method_19538(), "apply", effect);
                // Outside any region, a method_8510 value of 1200 saves at 1200; inside a
                // non-rewinding region whose time is 300, the bundle is saved at 300.
                Engine.save(this.method_5770().method_27983().method_29177().toString(), qr == null ? this.method_5770().method_8510() : qr.time, memoryBundle);
            }
        }
    }

    /**
     * Mirrors onStatusEffectApplied but labels the bundle "remove".
     */
    @Inject(at = @At("HEAD"), method = "onStatusEffectRemoved")
    private void onStatusEffectRemoved(class_1293 effect, CallbackInfo info) {

        if(!this.method_5770().field_9236) {
            var qr = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());
            if(qr == null|| !qr.isRewind) {
                var memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.STATUS_EFFECT_UPDATE, this.method_5770().method_27983(), this.method_5667(), this.method_19538(), "remove", effect);
                Engine.save(this.method_5770().method_27983().method_29177().toString(), qr == null ? this.method_5770().method_8510() : qr.time, memoryBundle);
            }
        }
    }

    /**
     * Unlike the status hooks this has no field_9236 check, so every call outside a rewinding
     * region is recorded, along with the hand and the fromServerPlayer flag.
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

    /**
     * Outside rewinding regions it records an ENTITY_DAMAGED bundle and lets damage proceed.
     * Inside a rewinding region it records nothing and cancels, skipping the original applyDamage
     * body.
     */
    @Inject(method = "applyDamage(Lnet/minecraft/entity/damage/DamageSource;F)V", at = @At("HEAD"), cancellable = true)
    private void onDamaged(class_1282 source, float amount, CallbackInfo info) {

        var dimension = this.method_5770().method_27983().method_29177().toString();
        var qr = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), dimension);
        if(qr == null || !qr.isRewind) {
            var memoryBundle = new MemoryBundle(MemoryBundle.MemoryType.ENTITY_DAMAGED, this.method_5667(), this.method_5770().method_27983(), this.method_19538());
            Engine.save(dimension, qr == null ? this.method_5770().method_8510() : qr.time, memoryBundle);
        }

        if(qr != null && qr.isRewind)
            info.cancel();
    }
}
