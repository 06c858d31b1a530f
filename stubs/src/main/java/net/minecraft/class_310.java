// Stand-in for Minecraft's MinecraftClient (yarn name): the client's world, player, HUD and
// renderers; render draws one frame (the world, then the HUD).
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_898 entityRenderDispatcher = new class_898();
    public final class_761 field_1769;
    public final class_329 field_1705;
    private final class_1041 window = new class_1041(427, 240);
    private float tickDelta;

    public class_310() {
        instance = this;
        field_1769 = new class_761(this, entityRenderDispatcher);
        field_1705 = new class_329(this);
    }

    public static class_310 method_1551() { return instance; }

    public class_1041 method_22683() { return window; }

    public float method_1488() { return tickDelta; }

    /** One frame: the world (when the window has a GL context), then the HUD. */
    public void method_1523(boolean tick) {
        if (window.hasContext()) field_1769.method_22710(new class_4587(), tickDelta, new class_1159());
        field_1705.method_1753(new class_4587(), tickDelta);
    }
}
