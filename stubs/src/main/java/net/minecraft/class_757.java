// Stand-in for Minecraft's GameRenderer (yarn name): the shaders the mod asks for, the camera, and the
// frame's drawing: with a world, the world (where the window has a GL context), then the HUD.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944();
    private static final class_5944 POSITION_TEX = new class_5944();
    private static final class_5944 POSITION_TEX_COLOR_NORMAL = new class_5944();
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private final class_765 lightmapTextureManager = new class_765();

    public class_757(class_310 client) {
        this.client = client;
    }

    public static class_5944 method_34540() { return POSITION_COLOR; }
    public static class_5944 method_34542() { return POSITION_TEX; }
    public static class_5944 method_34549() { return POSITION_TEX_COLOR_NORMAL; }

    public class_4184 method_19418() { return camera; }

    /** As vanilla: with a world, the world seen from the player's eyes, then the HUD. */
    /** A frame: the world and the HUD, then the overlay (such as the loading splash) or else the open screen. */
    public void method_3192(float tickDelta, long startTime, boolean tick) {
        if (tick && client.field_1687 != null) {
            if (client.method_22683().hasContext() && client.field_1724 != null) {
                camera.update(client.field_1724);
                client.field_1769.method_22710(new class_4587(), tickDelta, startTime, false, camera, this, lightmapTextureManager, new class_1159());
            }
            client.field_1705.method_1753(new class_4587(), tickDelta);
        }
        if (client.method_18506() != null) client.method_18506().method_25394(new class_4587(), 0, 0, tickDelta);
        else if (client.field_1755 != null) client.field_1755.method_25394(new class_4587(), 0, 0, tickDelta);
    }

    public void method_3182() { }
    public class_279 method_3183() { return null; }
    public void method_3190(float arg0) { }
    public void method_3207() { }
    /**
     * This is fixed at 12 chunks of 16 blocks; vanilla's follows the render distance.
     */
    public float method_32796() { return 12 * 16; }
    public static class_5944 method_34546() { return null; }
}
