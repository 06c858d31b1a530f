/*
 * Records certain outgoing packets to a player as MemoryBundle entries through Engine.save, keyed
 * by the dimension id string and a time. The player's quantum region picks the time: the world
 * time outside any region, the region's own time inside one. Nothing is saved while that region is
 * rewinding, and the injection never cancels, so the packet still goes out as usual.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;

import net.minecraft.class_2596;
import net.minecraft.class_2648;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3943;
import net.minecraft.class_3944;
import net.minecraft.class_5905;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerPlayNetworkHandlerMixin {

    /**
     * The handler's player, whose world, position and id fill each bundle.
     */
    @Shadow public class_3222 field_14140;

    @Inject(at = @At("HEAD"), method = "sendPacket(Lnet/minecraft/network/Packet;)V")
    private void onSendPacket(class_2596<?> packet, CallbackInfo info) {
        if(packet instanceof class_2648) {
            // The dimension string both locates the region and keys the save.
            String dimension = field_14140.method_5770().method_27983().method_29177().toString();
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(field_14140.method_19538(), dimension);
            long timeNow;
            // A null region or one not rewinding leads to a save; a rewinding region records
            // nothing.
            if(region == null || !region.isRewind) {
                if(region == null) {
                    timeNow = this.field_14140.method_5770().method_8510();
                } else {
                    timeNow = region.time;
                }
                MemoryBundle bundle = new MemoryBundle(MemoryBundle.MemoryType.OPEN_SCREEN, this.field_14140.method_5770().method_27983(), this.field_14140.method_19538(), this.field_14140.method_5667());
                Engine.save(dimension, timeNow, bundle);
            }
        } else if(packet instanceof class_3944) {
            String dimension = field_14140.method_5770().method_27983().method_29177().toString();
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(field_14140.method_19538(), dimension);
            long timeNow;
            if(region == null || !region.isRewind) {
                if(region == null) {
                    timeNow = this.field_14140.method_5770().method_8510();
                } else {
                    timeNow = region.time;
                }
                MemoryBundle bundle = new MemoryBundle(MemoryBundle.MemoryType.OPEN_SCREEN, this.field_14140.method_5770().method_27983(), this.field_14140.method_19538(), this.field_14140.method_5667());
                Engine.save(dimension, timeNow, bundle);
            }
        } else if(packet instanceof class_3943) {

        } else if(packet instanceof class_5905) {
            String dimension = field_14140.method_5770().method_27983().method_29177().toString();
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOf(field_14140.method_19538(), dimension);
            long timeNow;
            if(region == null || !region.isRewind) {
                if(region == null) {
                    timeNow = this.field_14140.method_5770().method_8510();
                } else {
                    timeNow = region.time;
                }
                // Title bundles also carry the tag titlefade and three values from the packet, in
                // the order method_34194, method_34196, method_34195.
                MemoryBundle bundle = new MemoryBundle(MemoryBundle.MemoryType.TITLE_UPDATE, this.field_14140.method_5770().method_27983(), this.field_14140.method_19538(), this.field_14140.method_5667(), "titlefade",
                        ((class_5905) packet).method_34194(), ((class_5905) packet).method_34196(), ((class_5905) packet).method_34195());
                Engine.save(dimension, timeNow, bundle);
            }
        }
    }
}
