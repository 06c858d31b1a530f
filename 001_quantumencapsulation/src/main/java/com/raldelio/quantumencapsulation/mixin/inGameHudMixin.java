/*
 * Draws a kick HUD over the game screen, but only while the stack returned by
 * field_1724.method_31548().method_7372(0) matches ExampleMod.SOCCER_SHOES. It lays out "Force"
 * and "Spin" labels, a label for ExampleModClient.kickTypeString and a 32-unit icon from
 * ExampleModClient.kickTypeTexture. It also draws two textured bars whose widths scale with
 * ExampleModClient.force and ExampleModClient.spin. Every position is a fraction of field_2011
 * (horizontal) and field_2029 (vertical), refreshed each frame before layout.
 */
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

    /**
     * field_2011 and field_2029 are overwritten each overlay frame from field_2035.method_22683()
     * before any position is derived from them.
     */
    @Shadow private int field_2011;
    @Shadow private int field_2029;
    @Shadow protected abstract class_1657 method_1737();
    @Shadow protected abstract void method_19346(class_4587 matrices, class_327 textRenderer, int y, int width, int color);
    @Shadow public abstract class_327 method_1756();
    @Shadow @Final private class_310 field_2035;
    /**
     * Shifts both the Spin label and the spin bar left by half of field_2011/15, which is 16 units
     * when field_2011 is 480.
     */
    double offset = -0.5;

    /**
     * At HEAD, this runs before the body of render every frame; it returns nothing and never
     * cancels.
     */
    @Inject(at = @At("HEAD"), method = "render")
    private void onRender(class_4587 matrixStack, float tickDelta, CallbackInfo info) {

        // The null check short-circuits, so the rest of the chain is never called when field_1724
        // is absent.
        boolean shouldRenderSoccerOverlay = field_2035.field_1724 != null
                && field_2035.field_1724.method_31548().method_7372(0).method_31574(ExampleMod.SOCCER_SHOES);

        if(shouldRenderSoccerOverlay){
            field_2011 = this.field_2035.method_22683().method_4486();
            field_2029 = this.field_2035.method_22683().method_4502();


            matrixStack.method_22903();

            // With field_2029 = 270 and field_2011 = 480, this gives lowH ≈ 241.07 and lowW = 240,
            // horizontally centred.
            double lowH = (double) field_2029 / 7 * 6.25;
            double lowW = (double) field_2011 / 15 * 7.5;

            matrixStack.method_22904(lowW, lowH, 0);


            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            class_327 textRenderer = this.method_1756();
            int width = textRenderer.method_1727("Force");
            // The label's background and text both use y = -4 and the same width, and the text
            // starts at -width/2, so it is centred on the translated point.
            this.method_19346(matrixStack, textRenderer, -4, width, 65280);
            textRenderer.method_1729(matrixStack, "Force", -width / 2, -4.0F, 65280);

            RenderSystem.disableBlend();
            matrixStack.method_22909();

            //spin gui
            lowW = field_2011/15.0*(10 + offset);
            // lowW is recomputed as field_2011/15 × 9.5, which is 304 for a width of 480, while
            // lowH from the Force label is reused.
            matrixStack.method_22903();
            matrixStack.method_22904(lowW, lowH, 0.0);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            width = textRenderer.method_1727("Spin");
            this.method_19346(matrixStack, textRenderer, -4, width, 65280);
            textRenderer.method_1729(matrixStack, "Spin", -width / 2, -4, 65280);
            RenderSystem.disableBlend();
            matrixStack.method_22909();



            // The kick-type label sits near the top: with field_2029 = 270, lowH ≈ 28.93.
            lowH = (double) field_2029 / 7 * .75;
            lowW = (double) field_2011 / 2;
            matrixStack.method_22903();

            matrixStack.method_22904(lowW, lowH, 0);


            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();


            width = textRenderer.method_1727(ExampleModClient.kickTypeString);
            this.method_19346(matrixStack, textRenderer, -4, width, 3277055);
            textRenderer.method_1729(matrixStack, ExampleModClient.kickTypeString, -width / 2, -4.0F, 3277055);

            RenderSystem.disableBlend();
            matrixStack.method_22909();


            // Kick type icon
            RenderSystem.disableDepthTest();
            // Depth testing and depth writes stay off for the icon and both bars, and are restored
            // together after the last quad.
            RenderSystem.depthMask(false);
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.setShaderTexture(0, ExampleModClient.kickTypeTexture);
            class_289 tessellator = class_289.method_1348();
            class_287 bufferBuilder = tessellator.method_1349();
            // The buffer is restarted with method_1328 for each quad and flushed with method_1350
            // before the next one starts.
            bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);

            // The icon spans lowH - 32 to lowH vertically, so with field_2029 = 270 it runs from
            // about -12.71 to 19.29, with its left edge at the centre.
            lowH = (double) field_2029 / 7 * .5;
            lowW = (double) field_2011 / 2;
            double textureWidth = 32;
            double textureHeight = 32;


            // v = 1 is paired with the lower edge (lowH) and v = 0 with the upper edge, so the
            // texture is not flipped.
            bufferBuilder.method_22912(lowW, lowH, -90.0D).method_22913(0, 1).method_1344();
            bufferBuilder.method_22912(lowW + textureWidth, lowH, -90.0D).method_22913(1, 1).method_1344();
            bufferBuilder.method_22912(lowW + textureWidth, lowH - textureHeight, -90.0D).method_22913(1, 0).method_1344();
            bufferBuilder.method_22912(lowW, lowH - textureHeight, -90.0D).method_22913(0, 0).method_1344();


            tessellator.method_1350();

            // Force bar, its width scaled by the current kick force
            lowH = (double) field_2029 / 7 * 6.5;
            // The force bar starts at x = 0. At force 0.5 and field_2011 = 480 it is 240 wide and
            // 5 tall, ending at lowH ≈ 250.71.
            lowW = 0;
            double percentage = ExampleModClient.force;
            double maxWidth = field_2011 * percentage;
            double maxHeight = 5;
            // The progress texture replaces the icon texture and remains bound for the spin bar.
            RenderSystem.setShaderTexture(0, new class_2960("minecrafifa", "textures/item/progress.png"));
            bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
            bufferBuilder.method_22912(lowW, lowH, -90.0D).method_22913(0, 1).method_1344();
            bufferBuilder.method_22912(lowW + maxWidth, lowH, -90.0D).method_22913(1, 1).method_1344();
            bufferBuilder.method_22912(lowW + maxWidth, lowH - maxHeight, -90.0D).method_22913(1, 0).method_1344();
            bufferBuilder.method_22912(lowW, lowH - maxHeight, -90.0D).method_22913(0, 0).method_1344();

            tessellator.method_1350();
            // Spin bar for kick
            lowW = field_2011/15.0*(10.6 + offset);
            // The spin bar starts at field_2011/15 × 10.1 (323.2 at width 480), and its full
            // length is a quarter of field_2011 scaled by spin.
            percentage = ExampleModClient.spin;
            maxWidth = field_2011/4.0*percentage;
            bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
            bufferBuilder.method_22912(lowW, lowH, -90).method_22913(0, 1).method_1344();
            bufferBuilder.method_22912(lowW + maxWidth, lowH, -90).method_22913(1, 1).method_1344();
            bufferBuilder.method_22912(lowW + maxWidth, lowH - maxHeight, -90).method_22913(1, 0).method_1344();
            bufferBuilder.method_22912(lowW, lowH - maxHeight, -90).method_22913(0, 0).method_1344();
            tessellator.method_1350();

            RenderSystem.depthMask(true);
            RenderSystem.enableDepthTest();

            // The shader colour is reset to opaque white so later HUD drawing is not tinted.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);


        }
    }
    @Inject(at = @At("HEAD"), method = "renderOverlay", cancellable = true)
    private void onRenderGUIs(class_2960 texture, float opacity, CallbackInfo ci) {
    }
}
