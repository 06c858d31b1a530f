package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleModClient;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_1159;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5944;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_761;

import org.lwjgl.opengl.GL30;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererMixin {
    @Shadow
    @Final
    private static class_2960 field_4108;

    /**
     * Hooked into the cloud pass so the highlight box and trajectory markers are drawn in world
     * space each frame; the vanilla clouds still render afterwards.
     */
    @Inject(at = @At("HEAD"), method = "renderClouds(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/util/math/Matrix4f;FDDD)V", cancellable = true)
    private void onRenderClouds(class_4587 matrices, class_1159 matrix4f, float tickDelta, double cameraX, double cameraY, double cameraZ, CallbackInfo info)
    {
        // Culling is off and blending is on so the half-transparent box faces show from every
        // side.
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.blendFuncSeparate(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA, GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
        RenderSystem.depthMask(true);
        class_287 bufferBuilder = class_289.method_1348().method_1349();
        // A fresh vertex buffer is created on every frame; it is reused for each box drawn in this
        // frame.
        class_291 thisBuffer = new class_291();
        List<class_243> trajectoryPath = ExampleModClient.trajectoryPath;
        class_243 highlightPos = ExampleModClient.highlightPos;
        if (highlightPos != null)
        {
            // Snaps the highlight position to its block, giving a one-block box.
            class_238 box = new class_238(new class_2338(highlightPos.field_1352, highlightPos.field_1351, highlightPos.field_1350));
            renderManual(bufferBuilder, box, ExampleModClient.highlightColor);
            // The buffer has to be bound before the built vertices are uploaded, and unbound again
            // afterwards.
            thisBuffer.method_1353();
            thisBuffer.method_1352(bufferBuilder.method_1326());
            class_291.method_1354();
            RenderSystem.setShader(class_757::method_34540);
            RenderSystem.setShaderTexture(0, field_4108);
            class_758.method_3212();
            // Pushing here and popping below keeps the scale and translate from leaking into later
            // rendering.
            matrices.method_22903();
            RenderSystem.applyModelViewMatrix();
            double worldX = box.field_1320;
            double worldY = box.field_1325;
            double worldZ = box.field_1324;
            // Scaling comes before the translate, so the camera offset is scaled by 0.01 as well.
            matrices.method_22905(0.01f, 0.01f, 0.01f);
            matrices.method_22904(worldX - cameraX, worldY - cameraY, worldZ - cameraZ);

            // The buffer is bound again for the draw call, since it was unbound after the upload.
            thisBuffer.method_1353();
            RenderSystem.colorMask(true, true, true, true);
            class_5944 shader = RenderSystem.getShader();
            thisBuffer.method_34427(matrices.method_23760().method_23761(), matrix4f, shader);
            class_291.method_1354();

            matrices.method_22909();
            RenderSystem.applyModelViewMatrix();
        }
        // Each trajectory point is drawn as its own block-sized box, with a separate upload and
        // draw per point.
        if (trajectoryPath.size() > 0)
        {
            for (class_243 pos : trajectoryPath)
            {
                // Every trajectory box uses the same fixed colour, given as channels from 0 to 1.
                class_243 color = new class_243(1f/255f, 150d/255d, 219d/255d);
                class_238 box = new class_238(new class_2338(pos.field_1352, pos.field_1351, pos.field_1350));
                renderManual(bufferBuilder, box, new class_243(color.method_10216(), color.method_10214(), color.method_10215()));
                thisBuffer.method_1353();
                thisBuffer.method_1352(bufferBuilder.method_1326());
                class_291.method_1354();
                RenderSystem.setShader(class_757::method_34540);
                class_758.method_3212();
                matrices.method_22903();
                RenderSystem.applyModelViewMatrix();
                double worldX = box.field_1320;
                double worldY = box.field_1325;
                double worldZ = box.field_1324;
                matrices.method_22905(0.01f, 0.01f, 0.01f);
                matrices.method_22904(worldX - cameraX, worldY - cameraY, worldZ - cameraZ);

                thisBuffer.method_1353();
                RenderSystem.colorMask(true, true, true, true);
                class_5944 shader = RenderSystem.getShader();
                thisBuffer.method_34427(matrices.method_23760().method_23761(), matrix4f, shader);
                class_291.method_1354();
                matrices.method_22909();
                RenderSystem.applyModelViewMatrix();
            }
        }
        // Puts the shared render state back for the vanilla rendering that follows.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        // Puts the line width back to 1 in case a line pass changed it.
        GL30.glLineWidth(1.0f);


    }

    /**
     * Builds a strip with one vertex per trajectory point, in list order, at a fixed 0.5 alpha.
     */
    private void renderLines(class_287 builder, List<class_243> trajectoryPath, class_243 color)
    {
        float red = (float)color.field_1352;
        float green = (float)color.field_1351;
        float blue = (float)color.field_1350;
        float alpha = 0.5f;

        // The wide line width stays set until the reset at the end of the cloud hook.
        GL30.glLineWidth(10.0f);
        RenderSystem.setShader(class_757::method_34549);
        builder.method_1328(class_293.class_5596.field_27378, class_290.field_1576);
        for (class_243 pos : trajectoryPath)
        {
            builder.method_22912(pos.field_1352, pos.field_1351, pos.field_1350).method_22915(red, green, blue, alpha).method_1344();
        }
    }

    /**
     * Queues quads for the six faces of the box at a fixed 0.5 alpha, spanning from the origin
     * toward negative x, y and z by the box's size.
     */
    private void renderManual(class_287 builder, class_238 box, class_243 color)
    {
        float red = (float)color.field_1352;
        float green = (float)color.field_1351;
        float blue = (float)color.field_1350;
        float alpha = 0.5f;


        RenderSystem.setShader(class_757::method_34549);
        // Quads take four vertices each; every group of four below is one face, and the order of
        // each group sets which way that face points.
        builder.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        builder.method_22912(0, 0, -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, 0).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(0, 0, 0).method_22915(red, green, blue, alpha).method_1344();

        builder.method_22912(0, -1 * box.method_17940(), 0).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), 0).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(0, -1 * box.method_17940(), -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();

        builder.method_22912(0, 0, 0).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, 0).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), 0).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(0, -1 * box.method_17940(), 0).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(0, -1 * box.method_17940(), -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(0, 0, -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();

        builder.method_22912(-1 * box.method_17939(), 0, 0).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), 0).method_22915(red, green, blue, alpha).method_1344();

        builder.method_22912(0, 0, -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(0, 0, 0).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(0, -1 * box.method_17940(), 0).method_22915(red, green, blue, alpha).method_1344();
        builder.method_22912(0, -1 * box.method_17940(), -1 * box.method_17941()).method_22915(red, green, blue, alpha).method_1344();
    }

}
