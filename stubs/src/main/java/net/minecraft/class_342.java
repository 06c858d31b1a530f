// Stand-in for Minecraft's TextFieldWidget (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_342 implements class_364 {
    public void method_1852(String arg0) { }
    public void method_1865() { }
    public void method_1880(int arg0) { }
    public String method_1882() { return null; }
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) { }
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) { }
}
