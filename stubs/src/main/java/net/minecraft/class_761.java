// Stand-in for Minecraft's WorldRenderer (yarn name): each frame renders the world's entities, then the
// clouds, the weather and the world border (the stand-in itself draws none of these three).
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public class class_761 {
    private static final class_2960 field_4108 = new class_2960("textures/environment/clouds.png");
    private final class_310 field_4088;
    private final class_898 field_4109;
    private final Int2ObjectMap<class_3191> field_4058 = new Int2ObjectOpenHashMap<>();
    private class_638 field_4085;
    private int field_4073;

    public class_761(class_310 client, class_898 dispatcher) {
        this.field_4088 = client;
        this.field_4109 = dispatcher;
        // As vanilla, for the weather: for each column of the 32 x 32 around the camera, the unit vector across
        // the direction to it (rain quads face the camera).
        for (int dz = -16; dz < 16; dz++)
            for (int dx = -16; dx < 16; dx++) {
                float length = (float) Math.sqrt(dx * dx + dz * dz);
                field_20794[(dz + 16) * 32 + dx + 16] = -dz / length;
                field_20795[(dz + 16) * 32 + dx + 16] = dx / length;
            }
    }

    public void method_3244(class_638 world) { this.field_4085 = world; }

    /** As vanilla: from the camera, each entity, then the clouds, the weather and the world border. */
    private final class_824 blockEntityRenderDispatcher = new class_824();

    public void method_22710(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer, class_765 lightmapTextureManager, class_1159 projection) {
        if (field_4085 == null) return;
        class_243 cam = camera.method_19326();
        class_4597.class_4598 immediate = new class_4597.class_4598();
        // This draws only entities, nearby block entities and particles; vanilla also draws the
        // sky and terrain.
        for (class_1297 entity : field_4085.method_18112())
            method_22977(entity, cam.field_1352, cam.field_1351, cam.field_1350, tickDelta, matrices, immediate);
        for (class_2586 blockEntity : field_4085.blockEntitiesIn(new class_1923(new class_2338(cam))).values())
            blockEntityRenderDispatcher.method_3555(blockEntity, tickDelta, matrices, immediate);
        field_4088.field_1713.method_3049(matrices, immediate, lightmapTextureManager, camera, tickDelta);
        method_3259(matrices, projection, tickDelta, cam.field_1352, cam.field_1351, cam.field_1350);
        method_22714(lightmapTextureManager, tickDelta, cam.field_1352, cam.field_1351, cam.field_1350);
        method_3243(camera);
    }

    /** As vanilla: the entity where it is between its last and its current tick, relative to the camera. */
    public void method_22977(class_1297 entity, double cameraX, double cameraY, double cameraZ, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        double x = class_3532.method_16436(tickDelta, entity.field_6038, entity.method_23317());
        double y = class_3532.method_16436(tickDelta, entity.field_5971, entity.method_23318());
        double z = class_3532.method_16436(tickDelta, entity.field_5989, entity.method_23321());
        float yaw = class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454());
        field_4109.method_3954(entity, x - cameraX, y - cameraY, z - cameraZ, yaw, tickDelta, matrices, vertexConsumers, field_4109.method_23839(entity, tickDelta));
    }

    public void method_3259(class_4587 matrices, class_1159 projectionMatrix, float tickDelta, double cameraX, double cameraY, double cameraZ) {
    }

    /**
     * This is always 0 here; vanilla packs the sky and block light at the position.
     */
    public static int method_23794(class_1920 arg0, class_2338 arg1) { return 0; }
    public void method_3239(class_287 arg0, double arg1, double arg2, double arg3, class_243 arg4) { }
    public static void method_3258(class_287 arg0, double arg1, double arg2, double arg3, double arg4, double arg5, double arg6, float arg7, float arg8, float arg9, float arg10) { }
    public static class_2960 field_20797;
    public static class_2960 field_20798;
    public class_4599 field_20951;
    public static class_2960 field_4061;
    public class_4063 field_4080;
    public class_291 field_4094;
    public boolean field_4107;
    public static class_2960 field_4071;
    public void method_22987(class_3191 arg0) { }
    public final float[] field_20794 = new float[1024];
    public final float[] field_20795 = new float[1024];
    public void method_22714(class_765 arg0, float arg1, double arg2, double arg3, double arg4) { }
    public void method_3243(class_4184 arg0) { }
}
