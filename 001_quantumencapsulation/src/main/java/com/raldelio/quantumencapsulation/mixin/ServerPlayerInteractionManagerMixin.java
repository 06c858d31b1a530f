package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.SoccerInteractionManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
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
        // Any block interaction by this player also starts a kick with the argument false.
        SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(field_14008);
        manager.kick(false);
    }

    @Shadow
    private boolean field_14003;

    @Inject(at = @At("HEAD"), method = "interactItem")
    private void onInteractItem(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, CallbackInfoReturnable<class_1269> info)
    {
        SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(player);
        // Item use starts a kick with the argument false as well, the same as block interaction.
        manager.kick(false);
    }

}
