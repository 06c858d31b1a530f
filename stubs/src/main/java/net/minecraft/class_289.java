// Stand-in for Minecraft's Tessellator (yarn name): one shared buffer; draw reports the vertices to RenderSystem.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private final class_287 buffer = new class_287();

    public static class_289 method_1348() { return INSTANCE; }

    public class_287 method_1349() { return buffer; }

    public void method_1350() {
        RenderSystem.recordDraw(buffer.method_1326());
    }
}
