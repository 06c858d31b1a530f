// Stand-in for Minecraft's VertexBuffer (yarn name): holds uploaded vertices; draw reports them to RenderSystem.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_291 implements AutoCloseable {
    private class_287.class_7433 uploaded;

    public void method_1353() {
    }

    public static void method_1354() {
    }

    /**
     * Only keeps a reference; vanilla uploads the vertices to the GPU.
     */
    public void method_1352(class_287.class_7433 buffer) {
        this.uploaded = buffer;
    }

    public void method_34427(class_1159 viewMatrix, class_1159 projectionMatrix, class_5944 shader) {
        if (uploaded != null) RenderSystem.recordDraw(uploaded);
    }
    public void method_1352(class_287 buffer) { this.uploaded = buffer.lastBuilt(); }

    /** As vanilla: releases the buffer (the stand-in forgets its vertices). */
    @Override
    public void close() { this.uploaded = null; }
}
