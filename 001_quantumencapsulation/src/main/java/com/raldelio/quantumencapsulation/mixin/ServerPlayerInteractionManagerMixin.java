/*
 * Hooks the class_3225 that belongs to one class_3222, field_14008, so that block and item
 * interactions trigger a soccer kick and game-mode changes are recorded for rewind. Both interact
 * hooks fetch the player's SoccerInteractionManager and call kick(false) at the head, never
 * cancelling the original. changeGameMode saves a GAME_STATE_UPDATE MemoryBundle to Engine unless
 * the player stands in a rewinding QuantumEncapsulator region.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.SoccerInteractionManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2668;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {

    @Shadow
    @Final
    protected class_3222 field_14008;

    @Shadow
    protected class_3218 field_14007;

    @Inject(at = @At("HEAD"), method = "interactBlock")
    private void onInteractBlock(CallbackInfoReturnable<class_1269> info)
    {
        // The player comes from the shadowed field, since interactBlock's arguments are not
        // captured. The kick runs on every call, whatever the block or outcome.
        SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(field_14008);
        manager.kick(false);
    }

    @Shadow
    private boolean field_14003;

    @Inject(at = @At("HEAD"), method = "interactItem")
    private void onInteractItem(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, CallbackInfoReturnable<class_1269> info)
    {
        // Here the player comes from the method's own argument, and the kick runs regardless of
        // stack or hand.
        SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(player);
        manager.kick(false);
    }

    @Inject(at = @At("HEAD"), method = "changeGameMode")
    private void onChangeGameMode(class_1934 gameMode, CallbackInfoReturnable<Boolean> info){
        // The region lookup uses the player's position and the string id of field_14007's
        // dimension, the same key later passed to Engine.save.
        var region = QuantumEncapsulator.getQuantumRegionOf(field_14008.method_19538(), field_14007.method_27983().method_29177().toString());
        if(region == null || !region.isRewind){
            // Inside a region the time is the region's time, otherwise field_14007.method_8510.
            // The record is made at the head, before the original runs, using the requested
            // gameMode.
            long time = region == null ? field_14007.method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(
                    MemoryBundle.MemoryType.GAME_STATE_UPDATE,
                    field_14007.method_27983(),
                    new class_2668(class_2668.field_25648, gameMode.method_8379()),
                    field_14008.method_5667(),
                    field_14008.method_19538(),
                    field_14008.field_13974.method_14257()
            );
            Engine.save(field_14007.method_27983().method_29177().toString(), time, memory);
        }
    }

}
