/*
 * Changes client-side player behaviour in two ways. Opening a structure-block screen for a
 * QuantumEncapsulatorBlockEntity shows QuantumEncapsulatorScreen in its place. On each tick, a
 * change in the selected hotbar slot sends a packet to the server. While the selected stack
 * matches TIME_MANIPULATION_DEVICE, the tick also keeps highlightedRegions[0] on the device's
 * target position, and clears it otherwise.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.ExampleModClient;
import com.raldelio.quantumencapsulation.QuantumEncapsulatorBlockEntity;
import com.raldelio.quantumencapsulation.QuantumEncapsulatorScreen;
import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2540;
import net.minecraft.class_2633;
import net.minecraft.class_310;
import net.minecraft.class_7428;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin extends class_1657
{
    @Shadow @Final protected class_310 field_3937;

    /**
     * It starts at 0, so the first tick after spawning sends a packet if any other slot is
     * selected.
     */
    private int lastSelectedSlot = 0;

    public ClientPlayerEntityMixin(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile, @Nullable class_7428 publicKey) {
        super(world, pos, yaw, gameProfile, publicKey);
    }

    @Inject(at = @At("HEAD"), method = "openStructureBlockScreen", cancellable = true)
    private void onOpenStructureBlockScreen(class_2633 structureBlockEntity, CallbackInfo info)
    {
        if (structureBlockEntity instanceof QuantumEncapsulatorBlockEntity)
        {
            this.field_3937.method_1507(new QuantumEncapsulatorScreen((QuantumEncapsulatorBlockEntity) structureBlockEntity));
            // Cancelling stops the default structure-block screen from replacing the custom one.
            info.cancel();
        }
    }

    @Inject(at = @At("HEAD"), method = "tick")
    private void onTick(CallbackInfo info)
    {
        try {
            if (lastSelectedSlot != this.method_31548().field_7545)
            {
                // The write order (tag, world id, slot, UUID, then three coordinates) is the
                // packet layout, so the receiving side must read the fields in this same sequence.
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814("slot");
                buf.method_10814(this.field_6002.method_27983().method_29177().toString());
                // This sends the slot being left, not the newly selected one, because the field is
                // updated only after sending.
                buf.writeInt(lastSelectedSlot);
                buf.method_10797(method_5667());
                buf.writeDouble(method_19538().field_1352);
                buf.writeDouble(method_19538().field_1351);
                buf.writeDouble(method_19538().field_1350);
                ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, buf);
                lastSelectedSlot = this.method_31548().field_7545;
            }

            if (this.method_31548().method_5438(method_31548().field_7545).method_31574(ExampleMod.TIME_MANIPULATION_DEVICE)) {
                var targetPos = ExampleModClient.clientDevice.getTargetPos(field_6002, this);
                ExampleModClient.highlightedRegions[0] = new class_238(targetPos);
            }
            else
            {
                // Clearing the slot removes the highlight as soon as the device is no longer held.
                ExampleModClient.highlightedRegions[0] = null;
            }
        }
        catch (Exception e)
        {
            // Any exception is printed and swallowed, so a failure here never interrupts the rest
            // of the tick.
            e.printStackTrace();
        }
    }
}
