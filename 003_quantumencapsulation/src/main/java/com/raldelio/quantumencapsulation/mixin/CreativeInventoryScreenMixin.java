/*
 * Runs when setSelectedTab in class_481 starts. It sends the server a
 * WRITE_MEMORY_BUNDLE_PACKET_ID message describing the current player and field_2896. The hook
 * does not cancel, so tab selection proceeds normally afterwards.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_481.class)
public class CreativeInventoryScreenMixin
{
    /**
     * Read at the head of setSelectedTab, so the value sent is the one from before the original
     * body runs.
     */
    @Shadow private static int field_2896;

    @Inject(at = @At("HEAD"), method = "setSelectedTab")
    private void onSetSelectedTab(class_1761 itemGroup, CallbackInfo info)
    {
        class_1657 player = class_310.method_1551().field_1724;
        // Nothing is sent when field_1724 is null.
        if(player != null)
        {
            // The field order is the message format: tag string, dimension id string, three
            // position doubles, the method_5667 value, then the int. The receiving side must read
            // them in exactly this order.
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814("creativeinventory_selecttab");
            buf.method_10814(player.method_5770().method_27983().method_29177().toString());
            buf.writeDouble(player.method_19538().field_1352);
            buf.writeDouble(player.method_19538().field_1351);
            buf.writeDouble(player.method_19538().field_1350);
            buf.method_10797(player.method_5667());
            buf.writeInt(field_2896);
            ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, buf);
        }
    }
}
