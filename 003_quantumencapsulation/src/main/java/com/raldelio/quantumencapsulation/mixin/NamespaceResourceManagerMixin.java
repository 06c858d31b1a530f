/*
 * Hooks the head of getResource in class_3294 with an empty handler that is not cancellable and
 * sets no return value, so each lookup runs the target method and returns whatever that method
 * produces.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3294;
import net.minecraft.class_3298;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3294.class)
public class NamespaceResourceManagerMixin {
    @Shadow @Final protected List<class_3262> field_14283;

    @Inject(at = @At("HEAD"), method = "getResource")
    private void onInit(class_2960 id, CallbackInfoReturnable<class_3298> info){

    }
}
