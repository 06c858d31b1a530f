/*
 * Replaces the light lookup of class_3568 at HEAD. It always sets a return value, so the original
 * body never runs. The block position is turned into a class_243 and matched to a region: the
 * client lookup is used when the world's field_9236 is true, and the server lookup with the
 * dimension id otherwise. Inside a region, the ambientDarkness argument is replaced by
 * RegionLightingProvider.calcAmbientDarkness(region).
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.RegionLightingProvider;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3558;
import net.minecraft.class_3568;
import net.minecraft.class_5539;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3568.class)
public class LightingProviderMixin {
    @Shadow @Final @Nullable private class_3558<?, ?> field_15813;
    @Shadow @Final @Nullable private class_3558<?, ?> field_15814;
    @Shadow @Final protected class_5539 field_27339;
    @Inject(at = @At("HEAD"), method = "getLight", cancellable = true)
    private void onGetLight(class_2338 pos, int ambientDarkness, CallbackInfoReturnable<Integer> info) {
        // field_27339 is cast to class_1937 to reach field_9236 and the dimension id.
        var world = ((class_1937)this.field_27339);
        var region = world.field_9236 ? QuantumEncapsulator.getQuantumRegionOfClient(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260())) :
                (QuantumEncapsulator.getQuantumRegionOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), ((class_1937)this.field_27339).method_27983().method_29177().toString()));
        if(region != null) {
            // Regions use their own ambient darkness instead of the world's
            ambientDarkness = RegionLightingProvider.calcAmbientDarkness(region);
            // Darkness lowers sky light only; block light is taken as is, and a null provider
            // counts as 0. Example: sky 15, darkness 4 and block 7 give max(7, 11) = 11.
            int skyLight = this.field_15813 == null ? 0 : this.field_15813.method_15543(pos) - ambientDarkness;
            int blockLight = this.field_15814 == null ? 0 : this.field_15814.method_15543(pos);
            info.setReturnValue(Math.max(blockLight, skyLight));
            return;
        }
        else {
            // Outside any region, the same formula uses the caller's ambientDarkness unchanged.
            int skyLight = this.field_15813 == null ? 0 : this.field_15813.method_15543(pos) - ambientDarkness;
            int blockLight = this.field_15814 == null ? 0 : this.field_15814.method_15543(pos);
            info.setReturnValue(Math.max(blockLight, skyLight));
        }
    }
}
