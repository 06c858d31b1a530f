/*
 * Hooks the game's world rendering so that time-manipulated regions change how weather, entities
 * and the world border are drawn, and adds translucent box overlays. The weather and entity
 * handlers look up the region at the player's or entity's position. When one applies, they replace
 * the target's own drawing with a version that interpolates with that region's render tick
 * counter. A rewinding region instead flips the sign of field_4073 for the length of the target's
 * weather call, and the tail handler undoes it. The world border handler rewrites the border
 * listener's int colour field by reflection, and two handlers at the head of renderClouds draw
 * boxes for selections, nearby regions, a highlight position and trajectory points.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;
import com.raldelio.quantumencapsulation.ExampleModClient;
import com.raldelio.quantumencapsulation.QuantumEncapsulator;
import com.raldelio.quantumencapsulation.QuantumRegion;
import com.raldelio.quantumencapsulation.QuantumRegionClient;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1159;
import net.minecraft.class_1160;
import net.minecraft.class_1297;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2784;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_2902;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_317;
import net.minecraft.class_3532;
import net.minecraft.class_4063;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4599;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_898;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL30;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)

public abstract class WorldRendererMixin{

    /**
     * Shadowed class_310 instance, read for the field_1690 option that culls distant regions, the
     * field_1724 player whose held item colours selected regions, and the field_1687 world used in
     * renderWeatherNormal.
     */
    @Shadow @Final private class_310 field_4088;

    /**
     * Read in renderWeatherNormal with the same 32-wide index as field_20795 and scaled by 0.5,
     * giving the X half-offset of each column's quad.
     */
    @Shadow @Final private float[] field_20794;

    /**
     * Z counterpart of field_20794, indexed and scaled the same way.
     */
    @Shadow @Final private float[] field_20795;

    /**
     * Texture bound for the temperature >= 0.15 pass in renderWeatherNormal; field_20798 below is
     * bound for the other pass.
     */
    @Shadow @Final private static class_2960 field_20797;
    @Shadow @Final private static class_2960 field_20798;
    /**
     * Shadowed world, the source of the dimension key for the region lookup and of the world
     * border whose listener colour is rewritten.
     */
    @Shadow private class_638 field_4085;

    @Shadow public static void method_3258(class_287 buffer, double x1, double y1, double z1, double x2, double y2, double z2, float red, float green, float blue, float alpha) {}

    @Shadow @Final private class_4599 field_20951;

    @Shadow @Nullable private class_291 field_4094;

    @Shadow protected abstract void method_3239(class_287 buffer, double x, double y, double z, class_243 color);

    /**
     * Bound to texture slot 0 before the highlight-position box is drawn in onRenderClouds2.
     */
    @Shadow @Final private static class_2960 field_4108;

    @Shadow private boolean field_4107;

    /**
     * Counter shared with the target's weather code. renderWeatherNormal adds it to tickDelta and
     * mixes it into the rain and snow scroll, and onRenderWeather negates it for a rewinding
     * region.
     */
    @Shadow private int field_4073;

    @Shadow private class_4063 field_4080;

    @Shadow @Final private static class_2960 field_4061;

    /**
     * Used by onRenderEntity both for the entity draw call and for the light value passed to it.
     */
    @Shadow @Final private class_898 field_4109;

    private int tickNormal;

    /**
     * Chooses how weather is drawn from the region containing the client player. With no player or
     * no region, the target runs unchanged.
     */
    @Inject(at=@At("HEAD"),method = "renderWeather",cancellable = true)
    private void onRenderWeather(class_765 manager, float tickDelta, double cameraX, double cameraY, double cameraZ,CallbackInfo info){


        if(class_310.method_1551().field_1724!=null) {
            QuantumRegion region = QuantumEncapsulator.getQuantumRegionOfClient(class_310.method_1551().field_1724.method_19538());
            // Only the sign is flipped, so the target's weather code runs with a non-positive
            // field_4073, and onRenderWeatherTail makes it positive again. A value of 0 stays 0.
            if(region!=null&&region.isRewind) {

                field_4073 = -Math.abs(field_4073);
            }
            else if(region!=null) {
                // The cast requires every region returned on the client to be a
                // QuantumRegionClient.
                class_317 renderTickCounter = ((QuantumRegionClient)region).renderTickCounter;
                float regionTickDelta = renderTickCounter.field_1970;
                // The region's field_1970 stands in place of the frame's tickDelta. Cancelling
                // keeps the target from drawing weather a second time, and field_4073 is never
                // negated on this branch.
                renderWeatherNormal(manager, regionTickDelta, cameraX, cameraY, cameraZ);
                info.cancel();
            }
        }
    }

    /**
     * Turns any negative field_4073 back into its magnitude, e.g. -1200 becomes 1200. Without this
     * pairing with the head handler, the counter would stay negative for later frames.
     */
    @Inject(at=@At("TAIL"),method = "renderWeather",cancellable = true)
    private void onRenderWeatherTail(CallbackInfo info){
        if(field_4073<0){
            field_4073 = Math.abs(field_4073);
        }
    }
    /**
     * Draws every entity itself and cancels the target whenever it draws, picking the
     * interpolation factor by region.
     */
    @Inject(at = @At("HEAD"),method="renderEntity",cancellable = true)
    private void onRenderEntity(class_1297 entity, double cameraX, double cameraY, double cameraZ, float partialTicks, class_4587 matrices, class_4597 vertexConsumers, CallbackInfo info) {
        class_317 renderTickCounter = QuantumEncapsulator.getRenderTickCounterOf(entity.method_19538());
        if(QuantumEncapsulator.isEntityImmune(entity)||renderTickCounter==null) {

            // Immune entities and entities outside any region use the shared
            // ExampleMod.baseTickDelta instead of the partialTicks passed in.
            partialTicks = ExampleMod.baseTickDelta;

            // Each axis is blended by class_3532.method_16436 between the entity's stored field
            // and its current getter value. The camera position is subtracted afterwards, so the
            // draw call gets camera-relative coordinates.
            double x = class_3532.method_16436(partialTicks, entity.field_6038, entity.method_23317());
            double y = class_3532.method_16436(partialTicks, entity.field_5971, entity.method_23318());
            double z = class_3532.method_16436(partialTicks, entity.field_5989, entity.method_23321());
            float yaw = class_3532.method_16439(partialTicks, entity.field_5982, entity.method_36454());
            field_4109.method_3954(entity, x - cameraX, y - cameraY, z - cameraZ, yaw, partialTicks, matrices, vertexConsumers, field_4109.method_23839(entity, partialTicks));
            info.cancel();
            return;
        }

        // Reaching this line means the first test failed, so renderTickCounter is non-null and its
        // field_1970 can be read.
        if(!QuantumEncapsulator.isEntityImmune(entity)) {
            partialTicks = renderTickCounter.field_1970;

            double x = class_3532.method_16436(partialTicks, entity.field_6038, entity.method_23317());
            double y = class_3532.method_16436(partialTicks, entity.field_5971, entity.method_23318());
            double z = class_3532.method_16436(partialTicks, entity.field_5989, entity.method_23321());
            float yaw = class_3532.method_16439(partialTicks, entity.field_5982, entity.method_36454());
            field_4109.method_3954(entity, x - cameraX, y - cameraY, z - cameraZ, yaw, partialTicks, matrices, vertexConsumers, field_4109.method_23839(entity, partialTicks));
            info.cancel();
        }
    }

    @Inject(at=@At("HEAD"),method="render",cancellable = true)
    private void onRender(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer, class_765 lightmapTextureManager, class_1159 matrix4f, CallbackInfo info){

    }

    class_1160 maxColor = new class_1160(1,0,0);

    /**
     * Cached reflective handle to an int field of the world border's listener, looked up on first
     * use in onRenderWorldBorder.
     */
    Field worldBorderColorField1;

    /**
     * Draws the highlighted selection boxes and every nearby region box each frame. It never
     * cancels, so the target's own body still runs after it.
     */
    @Inject(at = @At("HEAD"),method="renderClouds(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/util/math/Matrix4f;FDDD)V",cancellable = true)
    private void onRenderClouds(class_4587 matrices, class_1159 matrix4f, float tickDelta, double cameraX, double cameraY, double cameraZ,CallbackInfo info){
        // GL state is set once for all boxes. Culling is off so faces draw from both sides,
        // blending applies the 0.5 alpha, and depth writes stay on.
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA, GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
        RenderSystem.depthMask(true);

        class_287 bufferBuilder = class_289.method_1348().method_1349();
        // One new vertex buffer serves every box in this call and is closed at the end of the
        // method.
        class_291 thisBuffer = new class_291();
        // The current dimension's region collection is copied into a new list, so the loop reads a
        // snapshot that later changes to the shared map cannot disturb.
        Iterator<QuantumRegion> regions = new ArrayList<QuantumRegion>(QuantumEncapsulator.dimensionRegionsClientMap.get(field_4085.method_27983().method_29177().toString())).listIterator();
        //render the quantum region indicator or selection indicators
        for(int i=0;i<ExampleModClient.highlightedRegions.length;i++){
            class_238 box = ExampleModClient.highlightedRegions[i];
            if(box==null){
                continue;
            }else if((i==1||i==2)&&!ExampleModClient.shouldHighlightCorners){
                continue;
            }
            class_1160 color = new class_1160(2/255f,159/255f,207/255f);

            // renderManual writes the box's vertices relative to one corner at the origin.
            // bufferBuilder.method_1326 then finishes them and thisBuffer.method_1352 takes them,
            // and both must happen before the draw below.
            renderManual(bufferBuilder,box,new class_243(color.method_4943(),color.method_4945(),color.method_4947()));
            bufferBuilder.method_1326();

            thisBuffer.method_1352(bufferBuilder);
            RenderSystem.setShader(class_757::method_34540);
            class_758.method_3212();

            // The push here and the pop below bracket this box's translation, and each
            // applyModelViewMatrix keeps RenderSystem in step with the stack.
            matrices.method_22903();
            RenderSystem.applyModelViewMatrix();

            double worldX = box.field_1320;
            double worldY = box.field_1325;
            double worldZ = box.field_1324;

            matrices.method_22905(1, 1, 1);
            // Places the vertex origin at the box's field_1320/field_1325/field_1324 corner
            // relative to the camera; renderManual's vertices extend in the negative direction
            // from there.
            matrices.method_22904(worldX-cameraX,worldY-cameraY,worldZ -cameraZ);
            RenderSystem.colorMask(true,true,true,true);
            class_5944 shader = RenderSystem.getShader();
            thisBuffer.method_34427(matrices.method_23760().method_23761(),matrix4f,shader);
            matrices.method_22909();
            RenderSystem.applyModelViewMatrix();

        }
        while(regions.hasNext()){
            QuantumRegion region = regions.next();
            // Skips regions whose centre lies farther from the camera than 100 times
            // field_1690.field_1870. For example, an option value of 12 gives a cutoff of 1200.
            if(region.box.method_1005().method_1022(new class_243(cameraX,cameraY,cameraZ)) > field_4088.field_1690.field_1870*100.0) {
                continue;
            }
            class_243 color = new class_243(1/255f,150/255.0,219/255.0);
            // The cast binds to the sum before the division, so the division is done in floating
            // point. A multiplier of 5 gives 30/50 = 0.6 as the weight toward the second colour.
            // Multipliers below -25 or above 25 give a weight outside 0..1.
            float ratio = (float) (region.getRawTimeMultiplier()+25)/50;
            color = color.method_35590(new class_243(245/255f,156/255f,32/255f),ratio);

            if(region.isSelected){
                // A selected region gets its extra 0.5 blend only when the player exists and the
                // stack in inventory slot field_7545 matches TIME_MANIPULATION_DEVICE; otherwise
                // it looks like any other region.
                if(field_4088.field_1724!=null&&field_4088.field_1724.method_31548().method_5438(field_4088.field_1724.method_31548().field_7545).method_31574(ExampleMod.TIME_MANIPULATION_DEVICE)) {

                    color = color.method_35590(new class_243(232 / 255f, 235 / 255f, 52 / 255f), 0.5);
                }
            }
            renderManual(bufferBuilder,region.box,new class_243(color.method_10216(),color.method_10214(),color.method_10215()));
            bufferBuilder.method_1326();
            thisBuffer.method_1352(bufferBuilder);
            RenderSystem.setShader(class_757::method_34540);
            class_758.method_3212();

            matrices.method_22903();
            RenderSystem.applyModelViewMatrix();
            double worldX = region.box.field_1320;
            double worldY = region.box.field_1325;
            double worldZ = region.box.field_1324;

            matrices.method_22905(1, 1, 1);
            matrices.method_22904(worldX-cameraX,worldY-cameraY,worldZ -cameraZ);
            RenderSystem.colorMask(true,true,true,true);
            class_5944 shader = RenderSystem.getShader();
            thisBuffer.method_34427(matrices.method_23760().method_23761(),matrix4f,shader);
            matrices.method_22909();
            RenderSystem.applyModelViewMatrix();
        }

        // Shader colour, culling and blending are put back once all boxes are drawn.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        thisBuffer.close();
    }

    /**
     * Begins a batch on builder with mode class_5596.field_27382 and format class_290.field_1576,
     * then writes six groups of four vertices, one group per face plane. The box spans from the
     * origin to minus method_17939 on X, minus method_17940 on Y and minus method_17941 on Z.
     * Every vertex gets the given colour with alpha fixed at 0.5. The batch is left open, and
     * callers finish it with method_1326.
     */
    private void renderManual(class_287 builder, class_238 box, class_243 color) {
        float red = (float) color.field_1352;
        float green = (float) color.field_1351;
        float blue = (float) color.field_1350;
        float alpha = 0.5f;

            RenderSystem.setShader(class_757::method_34549);
        builder.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        builder.method_22912((double)0, (double)0, (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)0, (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)0, (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)0, (double)0, (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)0, (double)-1*box.method_17940(), (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)-1*box.method_17940(), (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)-1*box.method_17940(), (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)0, (double)-1*box.method_17940(), (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();

        builder.method_22912((double)0, (double)0, (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)0, (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)-1*box.method_17940(), (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)0, (double)-1*box.method_17940(), (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)0, (double)-1*box.method_17940(), (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)-1*box.method_17940(), (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)0, (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)0, (double)0, (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();

        builder.method_22912((double)-1*box.method_17939(), (double)0, (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)0, (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)-1*box.method_17940(), (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)-1*box.method_17939(), (double)-1*box.method_17940(), (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)0, (double)0, (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)0, (double)0, (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)0, (double)-1*box.method_17940(), (double)0).method_22915(red,green,blue,alpha).method_1344();
        builder.method_22912((double)0, (double)-1*box.method_17940(), (double)-1*box.method_17941()).method_22915(red,green,blue,alpha).method_1344();
    }

    /**
     * Runs before the border is drawn and recolours it through its listener's int field, based on
     * the region around the border centre.
     */
    @Inject(at = @At("HEAD"),method = "renderWorldBorder")
    private void onRenderWorldBorder(class_4184 camera,CallbackInfo info){
        class_2784 worldBorder = field_4085.method_8621();
        // find the int colour field of the border listener via reflection
        if(worldBorderColorField1==null){
            // The loop never breaks, so each int-typed declared field overwrites the last match
            // and the last one in getDeclaredFields order is kept; setAccessible lets set() reach
            // it even if private. If no int field exists, the handle stays null and the search
            // repeats next frame.
            for(Field field : field_4085.method_8621().method_11968().getClass().getDeclaredFields()){
                if(field.getType().getName().equals(int.class.getName())){
                    worldBorderColorField1=field;
                    worldBorderColorField1.setAccessible(true);
                }
            }
        }
        // The lookup ignores Y, so only the border centre's X and Z decide the region, and the 0
        // has no effect.
        class_243 pos = new class_243(worldBorder.method_11964(),0,worldBorder.method_11980());

        QuantumRegion region =QuantumEncapsulator.getQuantumRegionOfClientIgnoreY(pos);
        // rewinding regions swap the two border colours; a stationary border keeps its own
        if(region!=null&&region.isRewind) {
             try {
                 // When method_11965 equals method_11954, neither branch writes, so the listener
                 // keeps whatever colour it last had.
                 if(worldBorder.method_11965() < worldBorder.method_11954()) {
                     worldBorderColorField1.set(field_4085.method_8621().method_11968(), 16724016);
                 }else if(worldBorder.method_11965() > worldBorder.method_11954()){
                     worldBorderColorField1.set(field_4085.method_8621().method_11968(), 4259712);
                 }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }else {
             try {
                 if(worldBorder.method_11965() < worldBorder.method_11954()) {
                     worldBorderColorField1.set(field_4085.method_8621().method_11968(), 4259712);
                 }else if(worldBorder.method_11965() > worldBorder.method_11954()){
                     worldBorderColorField1.set(field_4085.method_8621().method_11968(), 16724016);
                 }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws rain and snow in the columns around the camera with the given tickDelta. Each column
     * becomes one quad from minY to maxY, textured and faded by its temperature and distance, and
     * batches are flushed each time the texture changes.
     */
    private void renderWeatherNormal(class_765 manager, float tickDelta, double cameraX, double cameraY, double cameraZ) {
            float rainGradient = this.field_4088.field_1687.method_8430(tickDelta);
            // A gradient of zero or less draws nothing and leaves GL state and the light manager
            // untouched.
            if (rainGradient > 0.0F) {
                // Paired with manager.method_3315 at the end of this block.
                manager.method_3316();
                class_638 clientWorld = this.field_4088.field_1687;
                int blockX = class_3532.method_15357(cameraX);
                int blockY = class_3532.method_15357(cameraY);
                int blockZ = class_3532.method_15357(cameraZ);
                class_289 tessellator = class_289.method_1348();
                class_287 bufferBuilder = tessellator.method_1349();
                RenderSystem.disableCull();
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                RenderSystem.enableDepthTest();
                int radius = 5;
                // The radius is 10 columns when class_310.method_1517() holds and 5 otherwise,
                // giving an 11x11 or 21x21 area.
                if (class_310.method_1517()) {
                    radius = 10;
                }

                RenderSystem.depthMask(class_310.method_29611());
                // pass tracks the open batch: -1 for none yet, 0 for the field_20797 texture, 1
                // for the field_20798 texture. Switching flushes the open batch with
                // tessellator.method_1350 before rebinding, so each batch draws with its own
                // texture.
                int pass = -1;
                // Continuous time value that drives the drift of the snow texture offsets below.
                float time = (float) this.field_4073 + tickDelta;
                RenderSystem.setShader(class_757::method_34546);
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                class_2338.class_2339 mutable = new class_2338.class_2339();

                for(int z = blockZ - radius; z <= blockZ + radius; ++z) {
                    for(int x = blockX - radius; x <= blockX + radius; ++x) {
                        // Maps the column to a 32-wide grid centred on the camera column. The
                        // camera column gives 16*32+16 = 528, and with a radius of at most 10
                        // every index falls between 198 and 858.
                        int index = (z - blockZ + 16) * 32 + x - blockX + 16;
                        double offsetX = (double)this.field_20794[index] * 0.5D;
                        double offsetZ = (double)this.field_20795[index] * 0.5D;
                        mutable.method_10103(x, 0, z);
                        class_1959 biome = clientWorld.method_23753(mutable);
                        // Columns whose biome returns field_9384 from method_8694 get no quad.
                        if (biome.method_8694() != class_1959.class_1963.field_9384) {
                            // topY is the height-map value for this column, taken from method_8598
                            // with field_13197.
                            int topY = clientWorld.method_8598(class_2902.class_2903.field_13197, mutable).method_10264();
                            int minY = blockY - radius;
                            int maxY = blockY + radius;
                            // Both ends are raised to at least topY. For example, blockY 64,
                            // radius 5 and topY 66 give minY 66 and maxY 69, while topY 80 gives
                            // 80 and 80, and that column is then skipped.
                            if (minY < topY) {
                                minY = topY;
                            }

                            if (maxY < topY) {
                                maxY = topY;
                            }

                            // Light is sampled at the higher of topY and the camera's block Y.
                            int lightY = topY;
                            if (topY < blockY) {
                                lightY = blockY;
                            }

                            if (minY != maxY) {
                                // The seed depends only on the column's x and z (the int
                                // arithmetic may wrap, which still gives a fixed value), so the
                                // random offsets repeat identically every frame.
                                Random random = new Random((long)(x * x * 3121 + x * 45238971 ^ z * z * 418711 + z * 13761));
                                mutable.method_10103(x, minY, z);
                                float temperature = biome.method_21740(mutable);
                                if (temperature >= 0.15F) {
                                    if (pass != 0) {
                                        if (pass >= 0) {
                                            tessellator.method_1350();
                                        }

                                        pass = 0;
                                        RenderSystem.setShaderTexture(0, field_20797);
                                        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1584);
                                    }

                                    // Addition binds tighter than &, so the whole sum is masked to
                                    // 0..31.
                                    int rainOffset = this.field_4073 + x * x * 3121 + x * 45238971 + z * z * 418711 + z * 13761 & 31;
                                    // For example, rainOffset 16, tickDelta 0 and a random draw of
                                    // 0.5 give -(16/32)*3.5 = -1.75.
                                    float rainScroll = -((float)rainOffset + tickDelta) / 32.0F * (3.0F + random.nextFloat());
                                    double dx = (double)x + 0.5D - cameraX;
                                    double dz = (double)z + 0.5D - cameraZ;
                                    // distance is the horizontal distance to the column centre
                                    // divided by radius. Rain alpha is the full gradient at 0,
                                    // half of it at 1, and zero at about 1.41 in the corners, e.g.
                                    // 1 - 2 = -1, then -0.5 + 0.5 = 0.
                                    float distance = (float)Math.sqrt(dx * dx + dz * dz) / (float)radius;
                                    float alpha = ((1.0F - distance * distance) * 0.5F + 0.5F) * rainGradient;
                                    mutable.method_10103(x, lightY, z);
                                    int light = class_761.method_23794(clientWorld, mutable);
                                    // The top two vertices sit at maxY and the bottom two at minY,
                                    // spread by ±offsetX/±offsetZ about the column centre. V runs
                                    // from minY*0.25 at the top to maxY*0.25 at the bottom, plus
                                    // the scroll.
                                    bufferBuilder.method_22912((double)x - cameraX - offsetX + 0.5D, (double)maxY - cameraY, (double)z - cameraZ - offsetZ + 0.5D).method_22913(0.0F, (float)minY * 0.25F + rainScroll).method_22915(1.0F, 1.0F, 1.0F, alpha).method_22916(light).method_1344();
                                    bufferBuilder.method_22912((double)x - cameraX + offsetX + 0.5D, (double)maxY - cameraY, (double)z - cameraZ + offsetZ + 0.5D).method_22913(1.0F, (float)minY * 0.25F + rainScroll).method_22915(1.0F, 1.0F, 1.0F, alpha).method_22916(light).method_1344();
                                    bufferBuilder.method_22912((double)x - cameraX + offsetX + 0.5D, (double)minY - cameraY, (double)z - cameraZ + offsetZ + 0.5D).method_22913(1.0F, (float)maxY * 0.25F + rainScroll).method_22915(1.0F, 1.0F, 1.0F, alpha).method_22916(light).method_1344();
                                    bufferBuilder.method_22912((double)x - cameraX - offsetX + 0.5D, (double)minY - cameraY, (double)z - cameraZ - offsetZ + 0.5D).method_22913(0.0F, (float)maxY * 0.25F + rainScroll).method_22915(1.0F, 1.0F, 1.0F, alpha).method_22916(light).method_1344();
                                } else {
                                    if (pass != 1) {
                                        if (pass >= 0) {
                                            tessellator.method_1350();
                                        }

                                        pass = 1;
                                        RenderSystem.setShaderTexture(0, field_20798);
                                        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1584);
                                    }

                                    // Snow scrolls on a 512-step cycle of field_4073, so it moves
                                    // much more slowly than the 32-step rain cycle.
                                    float snowScroll = -((float)(this.field_4073 & 511) + tickDelta) / 512.0F;
                                    // The random parts are fixed per column by the seed, while the
                                    // gaussian-scaled time term makes each column's texture drift
                                    // at its own rate.
                                    float uOffset = (float)(random.nextDouble() + (double)time * 0.01D * (double)((float)random.nextGaussian()));
                                    float distance;
                                    float vOffset = (float)(random.nextDouble() + (double)(time * (float)random.nextGaussian()) * 0.001D);
                                    double dx = (double)x + 0.5D - cameraX;
                                    double dz = (double)z + 0.5D - cameraZ;
                                    distance = (float)Math.sqrt(dx * dx + dz * dz) / (float)radius;
                                    // Snow uses 0.3 where rain uses 0.5, so alpha runs from 0.8 of
                                    // the gradient at the centre to 0.5 at the radius.
                                    float alpha = ((1.0F - distance * distance) * 0.3F + 0.5F) * rainGradient;
                                    mutable.method_10103(x, lightY, z);
                                    int light = class_761.method_23794(clientWorld, mutable);
                                    // The packed light value holds sky light in the upper 16 bits
                                    // and block light in the lower 16.
                                    int skyLight = light >> 16 & '\uffff';
                                    int blockLight = light & '\uffff';
                                    // Each level is pulled three quarters of the way from 240
                                    // toward itself, brightening snow; 0 becomes 60 and 240 stays
                                    // 240.
                                    int adjustedSky = (skyLight * 3 + 240) / 4;
                                    int adjustedBlock = (blockLight * 3 + 240) / 4;
                                    bufferBuilder.method_22912((double)x - cameraX - offsetX + 0.5D, (double)maxY - cameraY, (double)z - cameraZ - offsetZ + 0.5D).method_22913(0.0F + uOffset, (float)minY * 0.25F + snowScroll + vOffset).method_22915(1.0F, 1.0F, 1.0F, alpha).method_22921(adjustedBlock, adjustedSky).method_1344();
                                    bufferBuilder.method_22912((double)x - cameraX + offsetX + 0.5D, (double)maxY - cameraY, (double)z - cameraZ + offsetZ + 0.5D).method_22913(1.0F + uOffset, (float)minY * 0.25F + snowScroll + vOffset).method_22915(1.0F, 1.0F, 1.0F, alpha).method_22921(adjustedBlock, adjustedSky).method_1344();
                                    bufferBuilder.method_22912((double)x - cameraX + offsetX + 0.5D, (double)minY - cameraY, (double)z - cameraZ + offsetZ + 0.5D).method_22913(1.0F + uOffset, (float)maxY * 0.25F + snowScroll + vOffset).method_22915(1.0F, 1.0F, 1.0F, alpha).method_22921(adjustedBlock, adjustedSky).method_1344();
                                    bufferBuilder.method_22912((double)x - cameraX - offsetX + 0.5D, (double)minY - cameraY, (double)z - cameraZ - offsetZ + 0.5D).method_22913(0.0F + uOffset, (float)maxY * 0.25F + snowScroll + vOffset).method_22915(1.0F, 1.0F, 1.0F, alpha).method_22921(adjustedBlock, adjustedSky).method_1344();
                                }
                            }
                        }
                    }
                }

                // Flushes the last open batch; no flush happens if every column was skipped.
                if (pass >= 0) {
                    tessellator.method_1350();
                }

                RenderSystem.enableCull();
                RenderSystem.disableBlend();
                manager.method_3315();
            }
    }

    /**
     * Draws a box at the client's highlight position and one at each trajectory point. Like
     * onRenderClouds it never cancels, and it keeps its own vertex buffer.
     */
    @Inject(at = @At("HEAD"), method = "renderClouds(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/util/math/Matrix4f;FDDD)V", cancellable = true)
    private void onRenderClouds2(class_4587 matrices, class_1159 matrix4f, float tickDelta, double cameraX, double cameraY, double cameraZ, CallbackInfo info)
    {
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.blendFuncSeparate(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA, GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
        RenderSystem.depthMask(true);
        class_287 bufferBuilder = class_289.method_1348().method_1349();
        // A fresh vertex buffer is created on every frame; it is reused for each box drawn in this
        // frame and closed at its end.
        class_291 thisBuffer = new class_291();
        List<class_243> trajectoryPath = ExampleModClient.trajectoryPath;
        class_243 highlightPos = ExampleModClient.highlightPos;
        if (highlightPos != null)
        {
            // Each box is built from the class_2338 made from the position's coordinates, not from
            // the raw doubles.
            class_238 box = new class_238(new class_2338(highlightPos.field_1352, highlightPos.field_1351, highlightPos.field_1350));
            renderManual2(bufferBuilder, box, ExampleModClient.highlightColor);
            // Each upload and each draw is bracketed by thisBuffer.method_1353 before and
            // class_291.method_1354 after.
            thisBuffer.method_1353();
            thisBuffer.method_1352(bufferBuilder.method_1326());
            class_291.method_1354();
            RenderSystem.setShader(class_757::method_34540);
            RenderSystem.setShaderTexture(0, field_4108);
            class_758.method_3212();
            matrices.method_22903();
            RenderSystem.applyModelViewMatrix();
            double worldX = box.field_1320;
            double worldY = box.field_1325;
            double worldZ = box.field_1324;
            // This handler passes 0.01 to method_22905, where onRenderClouds passes 1; the
            // trajectory boxes below use the same factor.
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
        // An empty trajectoryPath draws no boxes, but the state is still restored and the buffer
        // closed below.
        if (trajectoryPath.size() > 0)
        {
            for (class_243 pos : trajectoryPath)
            {
                // Every trajectory box uses this one fixed colour, unlike the highlight box, which
                // takes ExampleModClient.highlightColor.
                class_243 color = new class_243(1f/255f, 150d/255d, 219d/255d);
                class_238 box = new class_238(new class_2338(pos.field_1352, pos.field_1351, pos.field_1350));
                renderManual2(bufferBuilder, box, new class_243(color.method_10216(), color.method_10214(), color.method_10215()));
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
        // Restores shader colour, culling, blending and a line width of 1 before the buffer is
        // closed.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        GL30.glLineWidth(1.0f);
        thisBuffer.close();


    }

    private void renderLines(class_287 builder, List<class_243> trajectoryPath, class_243 color)
    {
        float red = (float)color.field_1352;
        float green = (float)color.field_1351;
        float blue = (float)color.field_1350;
        float alpha = 0.5f;

        GL30.glLineWidth(10.0f);
        RenderSystem.setShader(class_757::method_34549);
        builder.method_1328(class_293.class_5596.field_27378, class_290.field_1576);
        for (class_243 pos : trajectoryPath)
        {
            builder.method_22912(pos.field_1352, pos.field_1351, pos.field_1350).method_22915(red, green, blue, alpha).method_1344();
        }
    }

    /**
     * Used by onRenderClouds2; it writes the same 24 vertices, in the same order and with the same
     * fixed alpha of 0.5, as renderManual.
     */
    private void renderManual2(class_287 builder, class_238 box, class_243 color)
    {
        float red = (float)color.field_1352;
        float green = (float)color.field_1351;
        float blue = (float)color.field_1350;
        float alpha = 0.5f;


        RenderSystem.setShader(class_757::method_34549);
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
