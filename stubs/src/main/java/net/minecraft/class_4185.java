// Stand-in for Minecraft's ButtonWidget (yarn name): a button with a label that runs its action when pressed,
// if it is active.
package net.minecraft;

public class class_4185 implements class_364 {
    private class_2561 field_22758;
    private final class_4241 field_22767;
    public boolean field_22763 = true;

    public class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this.field_22758 = message;
        this.field_22767 = onPress;
    }

    public class_2561 method_25369() { return field_22758; }
    public void method_25355(class_2561 message) { this.field_22758 = message; }

    public void method_25306() { field_22767.onPress(this); }

    /**
     * Draws nothing here; vanilla draws the button.
     */
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) { }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
