// Stand-in for Minecraft's GameRenderer (yarn name): the shaders the mod asks for.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944();
    private static final class_5944 POSITION_TEX = new class_5944();
    private static final class_5944 POSITION_TEX_COLOR_NORMAL = new class_5944();

    public static class_5944 method_34540() { return POSITION_COLOR; }
    public static class_5944 method_34542() { return POSITION_TEX; }
    public static class_5944 method_34549() { return POSITION_TEX_COLOR_NORMAL; }
}
