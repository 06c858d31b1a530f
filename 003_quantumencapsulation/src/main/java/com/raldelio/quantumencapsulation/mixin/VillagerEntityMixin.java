/*
 * Records villager state into Engine just before certain villager methods run: gossip snapshots,
 * experience values and trade-offer copies. Each recorder works only on the server side
 * (field_9236 false). It finds the QuantumRegion at the villager's position in its dimension and
 * saves nothing while that region is rewinding. Saves are keyed by the dimension id string and a
 * time, which is region.time inside a region and the world time outside one. Gossips and offers
 * are rebuilt from their NBT form, so the saved bundle does not change when the live data does.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;
import com.mojang.serialization.Dynamic;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_3218;
import net.minecraft.class_3988;
import net.minecraft.class_4136;
import net.minecraft.class_4151;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1646.class)
public abstract class VillagerEntityMixin extends class_3988 {
    /**
     * Shadowed gossip store; snapshotGossips serializes it to build a detached copy.
     */
    @Shadow @Final private class_4136 field_18534;
    /**
     * Time of the last gossip decay; zero is read by onDecayGossip as "no decay yet".
     */
    @Shadow private long field_19357;
    /**
     * Start of this villager's 1200-long talk window, checked in onTalkWithVillager.
     */
    @Shadow private long field_18535;
    /**
     * Experience value that both onSetExperience overloads store as a VILLAGER_EXP_UPDATE payload.
     */
    @Shadow private int field_18536;
    public VillagerEntityMixin(class_1299<? extends class_3988> entityType, class_1937 world) {
        super(entityType, world);
    }
    @Inject(
            at = @At("HEAD"),
            method = "decayGossip"
    )
    private void onDecayGossip(CallbackInfo info) {
        // Snapshots only when a decay is due, e.g. last decay 5000 and world time 29000 gives
        // 29000 >= 29000. A zero last-decay time becomes worldTime, so worldTime >= worldTime +
        // 24000 fails and nothing is saved.
        long worldTime = field_6002.method_8510();
        long lastGossipDecayTimeClone = (this.field_19357 != 0L)?field_19357:worldTime;
        if (worldTime >= lastGossipDecayTimeClone + 24000L) {
            this.snapshotGossips();
        }
    }
    @Inject(
            at = @At("HEAD"),
            method = "onInteractionWith"
    )
    private void onInteractionWith(class_4151 interaction, class_1297 entity, CallbackInfo info) {
        // Runs at HEAD, so the snapshot holds the gossips as they were before the interaction
        // changes them.
        this.snapshotGossips();
    }
    @Inject(
            at = @At("HEAD"),
            method = "talkWithVillager"
    )
    private void onTalkWithVillager(class_3218 world, class_1646 villager, long time, CallbackInfo info) {
        // Snapshots only when time lies outside both villagers' 1200 windows. With this start 1000
        // and the other's start 500, time 2300 passes both checks, while time 1500 falls inside
        // this villager's window and is skipped.
        if ((time < this.field_18535 || time >= this.field_18535 + 1200L )&& (time < ((IVillagerEntity)villager).getGossipStartTime() || time >= ((IVillagerEntity)villager).getGossipStartTime() + 1200L)) {
            this.snapshotGossips();
        }
    }
    @Inject(
            at = @At("HEAD"),
            method = "afterUsing"
    )
    private void onSetExperience(class_1914 offer, CallbackInfo info) {
        // Saves field_18536 as it stands before afterUsing runs, not any value afterUsing later
        // sets.
        if(!this.method_5770().field_9236) {
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());
            if (region == null || !region.isRewind) {
                MemoryBundle mb = new MemoryBundle(MemoryBundle.MemoryType.VILLAGER_EXP_UPDATE, method_5770().method_27983(), method_19538(), method_5667(), field_18536);
                // Inside a region the bundle is stamped with the region's own clock, not the world
                // clock.
                long time = (region == null) ? method_5770().method_8510() : region.time;
                Engine.save(method_5770().method_27983().method_29177().toString(), time, mb);
            }
        }
    }
    /**
     * Overload of the afterUsing hook, told apart by its int parameter.
     */
    @Inject(
            at = @At("HEAD"),
            method = "setExperience"
    )
    private void onSetExperience(int experience, CallbackInfo info) {
        // Runs at HEAD, so the saved value is the old field_18536, not the incoming experience
        // argument.
        if(!this.method_5770().field_9236) {
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());
            if (region == null || !region.isRewind) {
                MemoryBundle mb = new MemoryBundle(MemoryBundle.MemoryType.VILLAGER_EXP_UPDATE, method_5770().method_27983(), method_19538(), method_5667(), this.field_18536);
                long time = (region == null) ? method_5770().method_8510() : region.time;
                Engine.save(method_5770().method_27983().method_29177().toString(), time, mb);
            }
        }
    }
    /**
     * Records a copy of the current gossips as a VILLAGER_GOSSIPS_UPDATE entry. This only happens
     * on the server.
     */
    private void snapshotGossips() {
        if(!this.method_5770().field_9236) {
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());
            // Copy the gossips through NBT so later changes don't touch the snapshot
            class_4136 villagerGossips = new class_4136();
            villagerGossips.method_19066(new Dynamic<>(class_2509.field_11560, this.field_18534.method_19067(class_2509.field_11560).getValue()));
            // The copy is always built, but it is saved only outside a rewinding region.
            if (region == null || !region.isRewind) {
                MemoryBundle mb = new MemoryBundle(MemoryBundle.MemoryType.VILLAGER_GOSSIPS_UPDATE, method_5770().method_27983(), method_19538(), method_5667(), villagerGossips);
                long time = (region == null) ? method_5770().method_8510() : region.time;
                Engine.save(method_5770().method_27983().method_29177().toString(), time, mb);
            }
        }
    }
    /**
     * Records a copy of the current trade offers as an OFFERS_UPDATE entry; nothing is recorded on
     * the client or while field_17721 is null.
     */
    private void snapshotOffers() {
        if(!this.method_5770().field_9236 && this.field_17721 != null) {
            // Serializing to NBT and constructing a new class_1916 from it gives a list
            // independent of field_17721.
            class_2487 nbt = this.field_17721.method_8268();
            class_1916 offersCopy = new class_1916(nbt);
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(this.method_19538(), this.method_5770().method_27983().method_29177().toString());
            if (region == null || !region.isRewind) {
                MemoryBundle mb = new MemoryBundle(MemoryBundle.MemoryType.OFFERS_UPDATE, method_5770().method_27983(), method_19538(), method_5667(), offersCopy);
                long time = (region == null) ? method_5770().method_8510() : region.time;
                Engine.save(method_5770().method_27983().method_29177().toString(), time, mb);
            }
        }
    }
    @Inject(
            at = @At("HEAD"),
            method = "clearSpecialPrices"
    )
    private void onClearSpecialPrices(CallbackInfo info) {
    }
    @Inject(
            at = @At("HEAD"),
            method = "updateDemandBonus"
    )
    private void onUpdateDemandBonus(CallbackInfo info) {
        // Captures offers before updateDemandBonus alters them.
        snapshotOffers();
    }
    @Inject(
            at = @At("HEAD"),
            method = "restockAndUpdateDemandBonus"
    )
    private void onRestockAndUpdateDemandBonus(CallbackInfo info) {
        // Same pre-change offer capture for restockAndUpdateDemandBonus.
        snapshotOffers();
    }
    @Inject(
            at = @At("HEAD"),
            method = "prepareOffersFor"
    )
    private void onPrepareOffersFor(CallbackInfo info) {
    }
    @Inject(
            at = @At("HEAD"),
            method = "fillRecipes"
    )
    private void onFillRecipes(CallbackInfo info) {
        // Captures the offer list before fillRecipes runs.
        snapshotOffers();
    }
    /**
     * Returns the superclass implementation of method_18011, bypassing any override in the target
     * class.
     */
    public class_1263 method_35199() {
        return super.method_18011();
    }
}
