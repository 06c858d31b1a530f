// Stand-in for Minecraft's ButtonWidget (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4185 implements class_364 {
    public boolean field_22763 = true;
    public class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) { }
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) { }
    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
