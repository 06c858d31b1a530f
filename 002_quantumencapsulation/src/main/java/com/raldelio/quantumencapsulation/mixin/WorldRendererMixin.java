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
import net.minecraft.class_4587;
import net.minecraft.class_5944;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_761;

import org.lwjgl.opengl.GL30;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererMixin {

    /**
     * Runs before cloud rendering each frame to draw the highlight box and trajectory boxes in
     * world space; cloud rendering itself is not cancelled.
     */
    @Inject(at = @At("HEAD"), method = "renderClouds(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/util/math/Matrix4f;FDDD)V", cancellable = true)
    private void onRenderClouds(class_4587 matrices, class_1159 matrix4f, float tickDelta, double cameraX, double cameraY, double cameraZ, CallbackInfo info) {
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // Standard alpha blending, so the 0.5 vertex alpha gives translucent boxes.
        RenderSystem.blendFuncSeparate(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA, GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
        RenderSystem.depthMask(true);
        class_287 bufferBuilder = class_289.method_1348().method_1349();
        class_291 thisBuffer = new class_291();
        List<class_243> trajectoryPath = ExampleModClient.trajectoryPath;
        class_243 highlightPos = ExampleModClient.highlightPos;
        if (highlightPos != null) {
            // The position is rounded to its block, so the box always covers one whole block cell.
            class_238 box = new class_238(new class_2338(highlightPos.field_1352, highlightPos.field_1351, highlightPos.field_1350));
            class_243 color = ExampleModClient.highlightColor;
            // renderManual starts the buffer and method_1326 ends it before the upload; the vertex
            // buffer draws what was uploaded last.
            renderManual(bufferBuilder, box, color);
            bufferBuilder.method_1326();
            thisBuffer.method_1352(bufferBuilder);
            RenderSystem.setShader(class_757::method_34540);
            class_758.method_3212();
            // The push and pop pair keeps the scale and translate local to this box; an unmatched
            // push would leak into later rendering.
            matrices.method_22903();
            RenderSystem.applyModelViewMatrix(); // update the model-view matrix
            double worldX = box.field_1320;
            double worldY = box.field_1325;
            double worldZ = box.field_1324;
            // The scale comes before the translate, so the camera-relative offset is also scaled
            // by 0.01.
            matrices.method_22905(0.01f, 0.01f, 0.01f);
            matrices.method_22904(worldX - cameraX, worldY - cameraY, worldZ - cameraZ);
            RenderSystem.colorMask(true, true, true, true);
            class_5944 shader = RenderSystem.getShader();
            thisBuffer.method_34427(matrices.method_23760().method_23761(), matrix4f, shader);
            matrices.method_22909();
            RenderSystem.applyModelViewMatrix(); // update the model-view matrix
            // this is where the buffer push matrix is popped
        }
        // Each path point gets its own build, upload and draw, so the cost grows with the path
        // length.
        if (trajectoryPath.size() > 0) {
            // render a box around each coordinate in the trajectory path

            for (class_243 pos : trajectoryPath) {
                // The path colour is fixed per point and the same for every point.
                class_243 color = new class_243(1f / 255f, 150 / 255.0, 219 / 255.0);
                class_238 box = new class_238(new class_2338(pos.field_1352, pos.field_1351, pos.field_1350));
                renderManual(bufferBuilder, box, new class_243(color.method_10216(), color.method_10214(), color.method_10215()));
                bufferBuilder.method_1326();
                thisBuffer.method_1352(bufferBuilder);
                RenderSystem.setShader(class_757::method_34540);
                class_758.method_3212();
                matrices.method_22903();
                RenderSystem.applyModelViewMatrix(); // update the model-view matrix
                double worldX = box.field_1320;
                double worldY = box.field_1325;
                double worldZ = box.field_1324;
                matrices.method_22905(0.01f, 0.01f, 0.01f);
                matrices.method_22904(worldX - cameraX, worldY - cameraY, worldZ - cameraZ);
                RenderSystem.colorMask(true, true, true, true);
                class_5944 shader = RenderSystem.getShader();
                thisBuffer.method_34427(matrices.method_23760().method_23761(), matrix4f, shader);
                matrices.method_22909();
                RenderSystem.applyModelViewMatrix(); // update the model-view matrix
                // this is where the buffer push matrix is popped
            }
        }
        // Restores the cull, blend and line width state set above, so vanilla rendering after this
        // sees its usual state.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        GL30.glLineWidth(1);
    }

    /**
     * Draws the path as one line strip, but it never ends the buffer, so the caller has to finish
     * and draw it.
     */
    private void renderLines(class_287 builder, List<class_243> trajectoryPath, class_243 color)
    {
        float m = (float) color.field_1352;
        float n = (float) color.field_1351;
        float o = (float) color.field_1350;
        float alpha = 0.5f;
        GL30.glLineWidth(10.0f);
        RenderSystem.setShader(class_757::method_34549);
        builder.method_1328(class_293.class_5596.field_27378, class_290.field_1576);
        for (class_243 pos : trajectoryPath) {
            builder.method_22912(pos.field_1352, pos.field_1351, pos.field_1350).method_22915(m, n, o, alpha).method_1344();
        }
    }

    /**
     * Builds a box in quads from the origin toward negative x, y and z, using the box extents;
     * each group of four vertices is one face.
     */
    private void renderManual(class_287 builder, class_238 box, class_243 color)
    {
        float m = (float) color.field_1352;
        float n = (float) color.field_1351;
        float o = (float) color.field_1350;
        float alpha = 0.5f;
        RenderSystem.setShader(class_757::method_34549);
        // 24 vertices make the 6 faces; the caller has to end and draw the buffer.
        builder.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        builder.method_22912(0,  0, -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(0, 0, 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(0,  -1 * box.method_17940(), 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(0,  -1 * box.method_17940(), -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(0, 0, 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(0,  -1 * box.method_17940(), 0).method_22915(m, n, o, alpha).method_1344();

        builder.method_22912(0,  -1 * box.method_17940(), -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(0,  0, -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), 0, -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(-1 * box.method_17939(), -1 * box.method_17940(), 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(0,  0, -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(0,  0, 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(0,  -1 * box.method_17940(), 0).method_22915(m, n, o, alpha).method_1344();
        builder.method_22912(0,  -1 * box.method_17940(), -1 * box.method_17941()).method_22915(m, n, o, alpha).method_1344();

    }
}
