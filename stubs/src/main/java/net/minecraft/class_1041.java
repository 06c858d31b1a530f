// Stand-in for Minecraft's Window (yarn name): a hidden GLFW window with a GL context, made on the
// render thread as the game makes its window; without a display there is no context. Its size is the
// scaled size (GUI scale 1); swapping the buffers shows nothing.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

public final class class_1041 {
    private final int scaledWidth;
    private final int scaledHeight;
    private final long handle;

    public class_1041(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        long window = 0;
        if (GLFW.glfwInit()) {
            GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
            window = GLFW.glfwCreateWindow(scaledWidth, scaledHeight, "Minecraft", 0, 0);
            if (window != 0) {
                GLFW.glfwMakeContextCurrent(window);
                GL.createCapabilities();
            }
        }
        this.handle = window;
    }

    public int method_4486() { return scaledWidth; }
    public int method_4502() { return scaledHeight; }

    /** Whether the window has a GL context, so that GL may be called on the render thread. */
    public boolean hasContext() { return handle != 0; }

    public int method_4480() { return scaledWidth; }
    public int method_4507() { return scaledHeight; }
    public int method_4489() { return scaledWidth; }
    public int method_4506() { return scaledHeight; }
    public long method_4490() { return handle; }

    public void method_15998() { }
    public boolean method_22093() { return false; }
    public void method_4474(String arg0) { }
}
