// Stand-in for Minecraft's Screen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_437 implements class_364 {
    public boolean field_22792;
    public class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789;
    public void method_25393() { }
    public void method_25410(class_310 arg0, int arg1, int arg2) { }
    /** As vanilla: runs the screen's task (vanilla turns what it throws into a crash report). */
    public static void method_25412(Runnable task, String errorTitle, String screenClassName) { task.run(); }
    public void method_25419() { }
    public void method_25420(class_4587 arg0) { }
    public boolean method_25421() { return false; }
    public void method_25423(class_310 arg0, int arg1, int arg2) { }
    public void method_25432() { }
    public void method_37069() { }
    public boolean method_25401(double mouseX, double mouseY, double amount) { return false; }
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) { }
    public void method_20085(class_364 element) { }
    public static void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) { }
    public static void method_27535(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) { }
    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }
    public <T extends class_364> T method_25429(T child) { return child; }
    public <T extends class_364> T method_37063(T child) { return child; }
    protected void method_25426() { }
}
