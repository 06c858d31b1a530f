// Stand-in for Minecraft's WorldRenderer (yarn name): each frame renders the world's entities and then the clouds.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

public class class_761 {
    private static final class_2960 field_4108 = new class_2960("textures/environment/clouds.png");
    private final class_310 client;
    private final class_898 field_4109;

    public class_761(class_310 client, class_898 dispatcher) {
        this.client = client;
        this.field_4109 = dispatcher;
    }

    public void method_22710(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer, class_765 lightmapTextureManager, class_1159 projection) {
        if (client.field_1687 == null) return;
        for (class_1297 entity : client.field_1687.method_18112()) {
            class_897<? super class_1297> renderer = field_4109.method_3953(entity);
            if (renderer == null) continue;
            class_287 buffer = new class_287();
            renderer.method_3936(entity, entity.method_36454(), tickDelta, matrices, buffer, 15728880);
            RenderSystem.setShaderTexture(0, renderer.method_3931(entity));
            RenderSystem.recordDraw(buffer.method_1326());
        }
        class_243 eye = client.field_1724 == null ? class_243.field_1353 : client.field_1724.method_33571();
        method_3259(matrices, projection, tickDelta, eye.field_1352, eye.field_1351, eye.field_1350);
    }

    public void method_3259(class_4587 matrices, class_1159 projectionMatrix, float tickDelta, double cameraX, double cameraY, double cameraZ) {
    }

    public static int method_23794(class_1920 arg0, class_2338 arg1) { return 0; }
    public void method_3239(class_287 arg0, double arg1, double arg2, double arg3, class_243 arg4) { }
    public static void method_3258(class_287 arg0, double arg1, double arg2, double arg3, double arg4, double arg5, double arg6, float arg7, float arg8, float arg9, float arg10) { }
    public static class_2960 field_20797;
    public static class_2960 field_20798;
    public class_4599 field_20951;
    public static class_2960 field_4061;
    public int field_4073;
    public class_4063 field_4080;
    public class_638 field_4085;
    public class_310 field_4088;
    public class_291 field_4094;
    public boolean field_4107;
    public static class_2960 field_4071;
    public Int2ObjectMap field_4058;
    public void method_22987(class_3191 arg0) { }
    public float[] field_20794;
    public float[] field_20795;
    public void method_22714(class_765 arg0, float arg1, double arg2, double arg3, double arg4) { }
    public void method_22977(class_1297 arg0, double arg1, double arg2, double arg3, float arg4, class_4587 arg5, class_4597 arg6) { }
    public void method_3243(class_4184 arg0) { }
}
