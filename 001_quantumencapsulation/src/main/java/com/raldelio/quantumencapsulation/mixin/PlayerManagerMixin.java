package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.SoccerInteractionManager;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerManagerMixin {
    @Inject(at = @At("HEAD"), method = "onPlayerConnect")
    private void onPlayerConnect(class_2535 connection, class_3222 player, CallbackInfo info)
    {
        // The manager is created at connect time, so later lookups for this player find one
        // already there.
        SoccerInteractionManager.createOrGetManager(player);
        System.out.println("player " + player.method_5667() + " joined!");
    }

    @Inject(at = @At("HEAD"), method = "remove")
    private void onPlayerDisconnect(class_3222 player, CallbackInfo info)
    {
        // Frees this player's manager when the player leaves.
        SoccerInteractionManager.closeManager(player);
        System.out.println("player " + player.method_5667() + " left!");
    }
}
