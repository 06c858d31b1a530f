/*
 * Takes over the render call of class_824 for each block entity so that the tick delta can come
 * from a per-position counter. QuantumEncapsulator.getRenderTickCounterOf is asked about the
 * block's position. If it returns a counter, that counter's field_1970 is used, and otherwise
 * ExampleMod.baseTickDelta is used; the partialTick argument is not read in either case. Both
 * branches run the same checks and draw through method_3554 and method_23079.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_317;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_824;
import net.minecraft.class_827;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_824.class)
public abstract class BlockEntityRenderDispatcherMixin {

    @Shadow
    public class_4184 field_4344;

    @Shadow
    @Nullable
    public abstract <E extends class_2586> class_827<E> method_3550(E blockEntity);

    @Shadow protected static void method_3554(class_2586 blockEntity, Runnable runnable) {
    }

    @Shadow protected static <T extends class_2586> void method_23079(class_827<T> renderer, T blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
    }

    @Inject(method = "render(Lnet/minecraft/block/entity/BlockEntity;FLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;)V", at = @At("HEAD"), cancellable = true)
    private <E extends class_2586> void onRender(E blockEntity, float partialTick, class_4587 matrix, class_4597 vertexConsumerProvider, CallbackInfo info) {
        class_2338 pos = blockEntity.method_11016();
        // The integer coordinates of pos go into class_243 with no offset, so block (3, 64, -2) is
        // looked up at exactly (3.0, 64.0, -2.0).
        class_317 renderTickCounter = QuantumEncapsulator.getRenderTickCounterOf(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()));
        float tickDelta;
        class_827<E> blockEntityRenderer;
        if (renderTickCounter != null) {
            tickDelta = renderTickCounter.field_1970;
            blockEntityRenderer = this.method_3550(blockEntity);
            // Drawing happens only when a renderer exists, method_11002 holds, the type's
            // method_20526 accepts the current state and the renderer's method_33892 passes for
            // the camera position from field_4344.
            if (blockEntityRenderer != null && blockEntity.method_11002() && blockEntity.method_11017().method_20526(blockEntity.method_11010()) && blockEntityRenderer.method_33892(blockEntity, this.field_4344.method_19326())) {
                // tickDelta and blockEntityRenderer are assigned once per branch, which keeps them
                // effectively final so this lambda can capture them.
                method_3554(blockEntity, () -> {
                    method_23079(blockEntityRenderer, blockEntity, tickDelta, matrix, vertexConsumerProvider);
                });
            }
            // Cancelling in both branches means the original render body never runs, so these
            // checks fully replace it.
            info.cancel();
        }
        else {
            tickDelta = ExampleMod.baseTickDelta;
            blockEntityRenderer = this.method_3550(blockEntity);
            if (blockEntityRenderer != null && blockEntity.method_11002() && blockEntity.method_11017().method_20526(blockEntity.method_11010()) && blockEntityRenderer.method_33892(blockEntity, this.field_4344.method_19326())) {
                method_3554(blockEntity, () -> {
                    method_23079(blockEntityRenderer, blockEntity, tickDelta, matrix, vertexConsumerProvider);
                });
            }
            info.cancel();
            return;
        }
    }
}
