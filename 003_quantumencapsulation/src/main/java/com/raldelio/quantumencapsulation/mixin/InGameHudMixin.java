/*
 * Hooks class_329 so that its title and overlay text is reported to the server, and so that its
 * two fade durations play reversed inside a rewinding region. render swaps field_2037 and
 * field_2036 each frame from the copies in originalTitleFadeInTicks and originalTitleFadeOutTicks,
 * which setDefaultTitleFade and setTitleTicks keep current. setTitle, setSubtitle and
 * setOverlayMessage each send a packet with the incoming text before it is applied. tick sends one
 * when a countdown is about to reach zero.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_4587;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    @Shadow private int field_2023;
    @Shadow @Nullable private class_2561 field_2039;
    @Shadow @Nullable private class_2561 field_2016;
    @Shadow private int field_2037;
    @Shadow private int field_2017;
    @Shadow private int field_2036;
    @Shadow @Final private class_310 field_2035;
    @Shadow private int field_2041;
    @Shadow @Nullable private class_2561 field_2018;

    /**
     * True until the first render call, which seeds the saved durations from whatever the fields
     * hold at that moment. From then on render writes the fields every frame from these copies, so
     * the copies, not the fields, are the values that must be kept.
     */
    private boolean first = true;
    private int originalTitleFadeInTicks;
    private int originalTitleFadeOutTicks;

    @Inject(at = @At("HEAD"), method = "render")
    private void onRender(class_4587 matrices, float tickDelta, CallbackInfo info)
    {
        if(this.first)
        {
            this.originalTitleFadeInTicks = this.field_2037;
            this.originalTitleFadeOutTicks = this.field_2036;
            this.first = false;
        }
        // The client-side region lookup runs every frame, so entering or leaving a rewinding
        // region takes effect on the next render.
        var region = QuantumEncapsulator.getQuantumRegionOfClient(this.field_2035.field_1724.method_19538());
        // While rewinding, fade-in and fade-out swap so titles play backwards
        if(region != null && region.isRewind)
        {
            // Example: a saved fade-in of 10 and fade-out of 20 become field_2037 = 20 and
            // field_2036 = 10 while rewinding. The else branch restores 10 and 20, so the swap
            // never builds up across frames.
            this.field_2037 = this.originalTitleFadeOutTicks;
            this.field_2036 = this.originalTitleFadeInTicks;
        }
        else
        {
            this.field_2037 = this.originalTitleFadeInTicks;
            this.field_2036 = this.originalTitleFadeOutTicks;
        }
    }

    /**
     * Runs after the defaults are written and copies the fields into the saved durations. Without
     * this, the next render would overwrite the new defaults with the old copies.
     */
    @Inject(at = @At("TAIL"), method = "setDefaultTitleFade")
    private void onSetDefaultTitleFade(CallbackInfo info)
    {
        this.originalTitleFadeInTicks = this.field_2037;
        this.originalTitleFadeOutTicks = this.field_2036;
    }

    /**
     * Stores the arguments as passed rather than reading the fields back. remainTicks is not kept
     * because render never changes field_2017.
     */
    @Inject(at = @At("TAIL"), method = "setTitleTicks")
    private void onSetTitleTicks(int fadeInTicks, int remainTicks, int fadeOutTicks, CallbackInfo info)
    {
        this.originalTitleFadeInTicks = fadeInTicks;
        this.originalTitleFadeOutTicks = fadeOutTicks;
    }

    /**
     * Injected at HEAD, so the fields still hold the previous text. The new subtitle goes in the
     * second text slot, the one onTick fills from field_2039, while field_2016 stays in the first.
     * Nothing is sent while the client's field_1724 or field_1687 is null.
     */
    @Inject(at = @At("HEAD"), method = "setSubtitle")
    private void onSetSubTitle(class_2561 subtitle, CallbackInfo info)
    {
        class_310 client = class_310.method_1551();
        if(client.field_1724 == null || client.field_1687 == null)
            return;

        // All three cleartitle packets share this order: the tag, the dimension id string, the
        // three double components of method_19538(), method_5667() via method_10797, two texts,
        // then field_2037, field_2017 and field_2036 as ints.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814("cleartitle");
        buf.method_10814(client.field_1687.method_27983().method_29177().toString());
        buf.writeDouble(client.field_1724.method_19538().field_1352);
        buf.writeDouble(client.field_1724.method_19538().field_1351);
        buf.writeDouble(client.field_1724.method_19538().field_1350);
        buf.method_10797(client.field_1724.method_5667());
        buf.method_10805(field_2016);
        buf.method_10805(subtitle);
        buf.writeInt(field_2037);
        buf.writeInt(field_2017);
        buf.writeInt(field_2036);
        ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, buf);
    }

    /**
     * Mirrors onSetSubTitle, with the new title in the first text slot and the current field_2039
     * in the second.
     */
    @Inject(at = @At("HEAD"), method = "setTitle")
    private void onSetTitle(class_2561 title, CallbackInfo info)
    {
        class_310 client = class_310.method_1551();
        if(client.field_1724 == null || client.field_1687 == null)
            return;

        class_2540 buf = PacketByteBufs.create();
        buf.method_10814("cleartitle");
        buf.method_10814(client.field_1687.method_27983().method_29177().toString());
        buf.writeDouble(client.field_1724.method_19538().field_1352);
        buf.writeDouble(client.field_1724.method_19538().field_1351);
        buf.writeDouble(client.field_1724.method_19538().field_1350);
        buf.method_10797(client.field_1724.method_5667());
        buf.method_10805(title);
        buf.method_10805(field_2039);
        buf.writeInt(field_2037);
        buf.writeInt(field_2017);
        buf.writeInt(field_2036);
        ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, buf);
    }

    /**
     * Uses the shorter clearoverlaymessage layout, which ends after a single text. The tinted flag
     * is not sent.
     */
    @Inject(at = @At("HEAD"), method = "setOverlayMessage")
    private void onSetOverLayMessage(class_2561 overlayMessage, boolean tinted, CallbackInfo info)
    {
        class_310 client = class_310.method_1551();
        if(client.field_1724 == null || client.field_1687 == null)
            return;

        class_2540 buf = PacketByteBufs.create();
        buf.method_10814("clearoverlaymessage");
        buf.method_10814(client.field_1687.method_27983().method_29177().toString());
        buf.writeDouble(client.field_1724.method_19538().field_1352);
        buf.writeDouble(client.field_1724.method_19538().field_1351);
        buf.writeDouble(client.field_1724.method_19538().field_1350);
        buf.method_10797(client.field_1724.method_5667());
        buf.method_10805(overlayMessage);
        ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, buf);
    }

    @Inject(at = @At("HEAD"), method = "tick")
    private void onTick(CallbackInfo info)
    {
        // Both tests hold only when field_2041 is exactly 1, the tick where the countdown steps to
        // 0. With 1, next is 0 and the packet is sent; with 0 the first test fails; with 2 the
        // second does. Because this runs at HEAD, field_2018 still holds the text when it is sent.
        int nextOverlayTick = this.field_2041 - 1;

        if (this.field_2041 > 0 && nextOverlayTick <= 0)
        {
            class_310 client = class_310.method_1551();
            if(client.field_1724 != null && client.field_1687 != null)
            {
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814("clearoverlaymessage");
                buf.method_10814(client.field_1687.method_27983().method_29177().toString());
                buf.writeDouble(client.field_1724.method_19538().field_1352);
                buf.writeDouble(client.field_1724.method_19538().field_1351);
                buf.writeDouble(client.field_1724.method_19538().field_1350);
                buf.method_10797(client.field_1724.method_5667());
                buf.method_10805(this.field_2018);
                ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, buf);
            }
        }

        // The same one-tick-before-zero test for field_2023, sending the cleartitle layout with
        // the current texts and tick values.
        int nextTitleTick = this.field_2023 - 1;
        if (this.field_2023 > 0 && nextTitleTick <= 0)
        {
            class_310 client = class_310.method_1551();
            if(client.field_1724 != null && client.field_1687 != null)
            {
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814("cleartitle");
                buf.method_10814(client.field_1687.method_27983().method_29177().toString());
                buf.writeDouble(client.field_1724.method_19538().field_1352);
                buf.writeDouble(client.field_1724.method_19538().field_1351);
                buf.writeDouble(client.field_1724.method_19538().field_1350);
                buf.method_10797(client.field_1724.method_5667());
                buf.method_10805(field_2016);
                buf.method_10805(field_2039);
                buf.writeInt(field_2037);
                buf.writeInt(field_2017);
                buf.writeInt(field_2036);
                ClientPlayNetworking.send(ExampleMod.WRITE_MEMORY_BUNDLE_PACKET_ID, buf);
            }
        }
    }

}
