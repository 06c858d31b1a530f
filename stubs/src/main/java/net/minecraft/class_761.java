// Stand-in for Minecraft's WorldRenderer (yarn name): each frame renders the world's entities and then the clouds.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_761 {
    private static final class_2960 field_4108 = new class_2960("textures/environment/clouds.png");
    private final class_310 client;
    private final class_898 field_4109;

    public class_761(class_310 client, class_898 dispatcher) {
        this.client = client;
        this.field_4109 = dispatcher;
    }

    public void method_22710(class_4587 matrices, float tickDelta, class_1159 projection) {
        if (client.field_1687 == null) return;
        for (class_1297 entity : client.field_1687.method_18112()) {
            class_897<? super class_1297> renderer = field_4109.method_3953(entity);
            if (renderer == null) continue;
            class_287 buffer = new class_287();
            renderer.method_3936(entity, entity.method_36454(), tickDelta, matrices, buffer, 15728880);
            RenderSystem.setShaderTexture(0, renderer.method_3931(entity));
            RenderSystem.recordDraw(buffer.method_1326());
        }
        class_243 camera = client.field_1724 == null ? class_243.field_1353 : client.field_1724.method_33571();
        method_3259(matrices, projection, tickDelta, camera.field_1352, camera.field_1351, camera.field_1350);
    }

    public void method_3259(class_4587 matrices, class_1159 projectionMatrix, float tickDelta, double cameraX, double cameraY, double cameraZ) {
    }
}
