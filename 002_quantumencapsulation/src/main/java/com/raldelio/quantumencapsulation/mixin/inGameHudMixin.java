package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.ExampleModClient;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class inGameHudMixin extends class_332 {
    @Shadow private int field_2011;

    @Shadow private int field_2029;

    @Shadow public abstract class_327 method_1756();

    @Shadow protected abstract void method_19346(class_4587 matrices, class_327 textRenderer, int y, int width, int color);

    @Shadow protected abstract class_1657 method_1737();

    @Shadow @Final private class_310 field_2035;

    double offset = -0.5;

    /**
     * Draws the soccer HUD only while the local player wears the soccer shoes in inventory armor
     * slot 0.
     */
    @Inject(at = @At("HEAD"), method = "render")
    private void onRender(class_4587 matrices, float tickDelta, CallbackInfo info) {
        boolean shouldRenderSoccerOvelay = field_2035.field_1724 != null && (field_2035.field_1724.method_31548().method_7372(0).method_31574(ExampleMod.SOCCER_SHOES));
        if (shouldRenderSoccerOvelay) {


            // Refreshes the cached scaled screen size each frame so the layout follows window
            // resizes.
            field_2011 = field_2035.method_22683().method_4486();
            field_2029 = field_2035.method_22683().method_4502();
            matrices.method_22903();
            // Labels sit at 6/7 of the height; x places Force at 2.5/15 and Spin at 9.5/15 of the
            // width, given offset -0.5.
            double lowH = field_2029/7.0*6;
            double lowW = field_2011/15.0*(3 + offset);
            matrices.method_22904(lowW, lowH, 0.0);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            class_327 textRenderer = this.method_1756();
            int width = textRenderer.method_1727("Force");
            // Draws a background behind the label before the text, so the text shows on top of it.
            this.method_19346(matrices, textRenderer, -4, width, 65280);
            textRenderer.method_1729(matrices, "Force", (float)(-width / 2), (float)-4, 65280);
            RenderSystem.disableBlend();
            matrices.method_22909();

            //spin gui
            lowW = field_2011/15.0*(10 + offset);
            matrices.method_22903();
            matrices.method_22904(lowW, lowH, 0.0);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            width = textRenderer.method_1727("Spin");
            this.method_19346(matrices, textRenderer, -4, width, 65280);
            textRenderer.method_1729(matrices, "Spin", (float)(-width / 2), (float)-4, 65280);
            RenderSystem.disableBlend();
            matrices.method_22909();

            // Type gui
            lowH = field_2029/7.0*(0.75);
            lowW = field_2011/2.0;
            matrices.method_22903();
            matrices.method_22904(lowW, lowH, 0.0);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            width = textRenderer.method_1727(ExampleModClient.kickTypeString);
            this.method_19346(matrices, textRenderer, -4, width, 0x3200ff);
            textRenderer.method_1729(matrices, ExampleModClient.kickTypeString, (float)(-width / 2), (float)-4, 0x3200ff);
            RenderSystem.disableBlend();
            matrices.method_22909();


            // Turns off the depth test and writes so the textured quads always draw over the
            // world.
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.setShaderTexture(0, ExampleModClient.kickTypeTexture);
            class_289 tessellator = class_289.method_1348();
            class_287 bufferBuilder = tessellator.method_1349();
            bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);

            // The kick type icon is a fixed 32x32 quad whose bottom-left corner is at the screen
            // centre.
            lowH = field_2029/7.0*0.5;
            lowW = field_2011/2.0;
            double textureWidth = 32;
            double textureHeight = 32;
            double percentage = ExampleModClient.force;
            // Bar length is a quarter of the screen width times force, e.g. force 0.5 on 800 wide
            // gives 100.
            double maxWidth = field_2011/4.0*percentage;
            double maxHeight = 10;
            bufferBuilder.method_22912(lowW, lowH, -90).method_22913(0, 1).method_1344();
            bufferBuilder.method_22912(lowW + textureWidth, lowH, -90).method_22913(1, 1).method_1344();
            bufferBuilder.method_22912(lowW + textureWidth, lowH - textureHeight, -90).method_22913(1, 0).method_1344();
            bufferBuilder.method_22912(lowW, lowH - textureHeight, -90).method_22913(0, 0).method_1344();
            tessellator.method_1350();

            // Force bar for kick
            lowH = field_2029/7.0*(6.15);
            lowW = field_2011/15.0*(3.6 + offset);

            // Bind the progress image texture
            RenderSystem.setShaderTexture(0, new class_2960("minecrafifa", "textures/item/progress.png"));
            bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
            bufferBuilder.method_22912(lowW, lowH, -90).method_22913(0, 1).method_1344();
            bufferBuilder.method_22912(lowW + maxWidth, lowH, -90).method_22913(1, 1).method_1344();
            bufferBuilder.method_22912(lowW + maxWidth, lowH - maxHeight, -90).method_22913(1, 0).method_1344();
            bufferBuilder.method_22912(lowW, lowH - maxHeight, -90).method_22913(0, 0).method_1344();
            tessellator.method_1350();

            // Spin bar for kick
            lowW = field_2011/15.0*(10.6 + offset);
            percentage = ExampleModClient.spin;
            maxWidth = field_2011/4.0*percentage;
            // The progress texture is still bound, no need to set it again

            bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
            bufferBuilder.method_22912(lowW, lowH, -90).method_22913(0, 1).method_1344();
            bufferBuilder.method_22912(lowW + maxWidth, lowH, -90).method_22913(1, 1).method_1344();
            bufferBuilder.method_22912(lowW + maxWidth, lowH - maxHeight, -90).method_22913(1, 0).method_1344();
            bufferBuilder.method_22912(lowW, lowH - maxHeight, -90).method_22913(0, 0).method_1344();
            tessellator.method_1350();


            // Restores the depth state so later HUD drawing is unaffected.
            RenderSystem.depthMask(true);
            RenderSystem.enableDepthTest();
            RenderSystem.setShaderColor(1, 1, 1, 1);
        }
    }

    @Inject(at = @At("HEAD"), method = "renderOverlay", cancellable = true)
    private void onRenderGUIs(class_2960 texture, float opacity, CallbackInfo info) {
    }
}
