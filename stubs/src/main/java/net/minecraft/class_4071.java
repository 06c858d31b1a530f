// Stand-in for Minecraft's Overlay (yarn name): something drawn over everything, such as the loading splash.
package net.minecraft;

public abstract class class_4071 {
    public abstract void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta);

    public boolean method_18640() { return true; }
}
