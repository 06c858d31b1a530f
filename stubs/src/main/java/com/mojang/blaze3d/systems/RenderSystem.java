// Stand-in for Blaze3D's RenderSystem: render state calls do nothing; textures bound and vertex
// batches drawn are recorded so that what a frame drew can be reported; the frame limit waits.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Supplier;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5944;

public class RenderSystem {
    private static class_5944 shader;
    private static class_2960 texture;
    private static final class_4587 MODEL_VIEW_STACK = new class_4587();
    private static long lastDrawTime;
    /** What was drawn since the last clear: each entry names the bound texture and the vertex count. */
    public static final List<String> DRAWN = new ArrayList<>();

    public static void recordDraw(class_287.class_7433 buffer) {
        DRAWN.add(texture + " " + buffer.vertices.size() + " vertices" + (buffer.vertices.isEmpty() ? "" : " from " + buffer.vertices.get(0)));
    }

    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void enableDepthTest() { }
    public static void disableDepthTest() { }
    public static void depthMask(boolean mask) { }
    public static void enableCull() { }
    public static void disableCull() { }
    public static void colorMask(boolean red, boolean green, boolean blue, boolean alpha) { }
    public static void applyModelViewMatrix() { }
    public static void setShaderColor(float red, float green, float blue, float alpha) { }

    public static void blendFuncSeparate(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor, GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) { }

    /**
     * Runs the supplier at once on any thread; Minecraft's RenderSystem defers it when off the
     * render thread.
     */
    public static void setShader(Supplier<class_5944> supplier) {
        shader = supplier.get();
    }

    public static class_5944 getShader() {
        return shader;
    }

    public static class_4587 getModelViewStack() { return MODEL_VIEW_STACK; }
    public static void clear(int mask, boolean getError) { }
    public static void enableTexture() { }

    /** As vanilla: waits until a frame's time (1/fps s) has passed since the last frame was shown. */
    public static void limitDisplayFPS(int fps) {
        long next = lastDrawTime + 1_000_000_000L / fps;
        long now;
        while ((now = System.nanoTime()) < next) LockSupport.parkNanos(next - now);
        lastDrawTime = now;
    }
    public static void polygonOffset(float factor, float units) { }
    public static void enablePolygonOffset() { }
    public static void disablePolygonOffset() { }

    public static void setShaderTexture(int unit, class_2960 id) {
        texture = id;
    }
}
