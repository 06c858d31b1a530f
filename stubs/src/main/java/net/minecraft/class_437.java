// Stand-in for Minecraft's Screen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_437 implements class_364 {
    public boolean field_22792;
    public class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789;
    public int field_22790;
    /** The widgets the screen added, in order. */
    public final java.util.List<class_364> children = new java.util.ArrayList<>();
    public void method_25393() { }
    public void method_25410(class_310 arg0, int arg1, int arg2) { }
    /** As vanilla: runs the screen's task (vanilla turns what it throws into a crash report). */
    public static void method_25412(Runnable task, String errorTitle, String screenClassName) { task.run(); }
    /** Closes the screen: the client shows none. */
    public void method_25419() { field_22787.method_1507(null); }
    public void method_25420(class_4587 arg0) { }
    /**
     * False here; vanilla screens pause the game by default.
     */
    public boolean method_25421() { return false; }
    /** As vanilla: the screen takes the client and its size, and its widgets are made anew. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }
    public void method_25432() { }
    public void method_37069() { }
    public boolean method_25401(double mouseX, double mouseY, double amount) { return false; }
    /** As vanilla: Escape closes the screen. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25422() { return true; }
    /**
     * Draws nothing; vanilla draws its drawables.
     */
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) { }
    public void method_20085(class_364 element) { }
    public static void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) { }
    public static void method_27535(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) { }
    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }
    public <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    /**
     * Adds to children only; vanilla also makes it drawn.
     */
    public <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }
    protected void method_25426() { }
}
