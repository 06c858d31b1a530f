/*
 * Records recipe unlocks and locks on a player's recipe book as RECIPE_BOOK_UPDATE memories,
 * tagged "unlock" or "lock" and carrying the recipe collection. As in the player hooks, the time
 * is the region's or the world's. Nothing is saved while the owner stands in a rewinding region.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.Engine;
import com.raldelio.quantumencapsulation.MemoryBundle;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import java.util.Collection;

import net.minecraft.class_1860;
import net.minecraft.class_3222;
import net.minecraft.class_3441;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3441.class)
public class ServerRecipeBookMixin {

    @Inject(at = @At("HEAD"), method = "unlockRecipes")
    private void onUnlockRecipes(Collection<class_1860<?>> recipes, class_3222 owner, CallbackInfoReturnable<Integer> info){
        var region = QuantumEncapsulator.getQuantumRegionOf(owner.method_19538(), owner.method_5770().method_27983().method_29177().toString());
        if(region == null || !region.isRewind){
            long time = region == null ? owner.method_5770().method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(
                    MemoryBundle.MemoryType.RECIPE_BOOK_UPDATE,
                    owner.method_5770().method_27983(),
                    owner.method_19538(),
                    owner.method_5667(),
                    "unlock",
                    recipes
            );
            Engine.save(owner.method_5770().method_27983().method_29177().toString(), time, memory);
        }
    }

    @Inject(at = @At("HEAD"), method = "lockRecipes")
    private void onLockRecipes(Collection<class_1860<?>> recipes, class_3222 owner, CallbackInfoReturnable<Integer> info){
        var region = QuantumEncapsulator.getQuantumRegionOf(owner.method_19538(), owner.method_5770().method_27983().method_29177().toString());
        if(region == null || !region.isRewind){
            long time = region == null ? owner.method_5770().method_8510() : region.time;
            MemoryBundle memory = new MemoryBundle(
                    MemoryBundle.MemoryType.RECIPE_BOOK_UPDATE,
                    owner.method_5770().method_27983(),
                    owner.method_19538(),
                    owner.method_5667(),
                    "lock",
                    recipes
            );
            Engine.save(owner.method_5770().method_27983().method_29177().toString(), time, memory);
        }
    }
}
