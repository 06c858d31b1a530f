// Stand-in for Minecraft's GameRenderer (yarn name): the shaders the mod asks for.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944();
    private static final class_5944 POSITION_TEX = new class_5944();
    private static final class_5944 POSITION_TEX_COLOR_NORMAL = new class_5944();

    public static class_5944 method_34540() { return POSITION_COLOR; }
    public static class_5944 method_34542() { return POSITION_TEX; }
    public static class_5944 method_34549() { return POSITION_TEX_COLOR_NORMAL; }

    public class_4184 method_19418() { return null; }
    public void method_3182() { }
    public class_279 method_3183() { return null; }
    public void method_3190(float arg0) { }
    public void method_3192(float arg0, long arg1, boolean arg2) { }
    public void method_3207() { }
    public float method_32796() { return 12 * 16; }
    public static class_5944 method_34546() { return null; }
}
