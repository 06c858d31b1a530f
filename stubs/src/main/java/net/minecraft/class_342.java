// Stand-in for Minecraft's TextFieldWidget (yarn name): a line of text a player types, up to its maximum length.
package net.minecraft;

public class class_342 implements class_364 {
    private final class_2561 field_22758;
    private String field_2092 = "";
    private int field_2108 = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        this.field_22758 = text;
    }

    public class_2561 method_25369() { return field_22758; }

    /**
     * No text predicate or change listener here, unlike vanilla, which runs both.
     */
    public void method_1852(String text) {
        this.field_2092 = text.length() > field_2108 ? text.substring(0, field_2108) : text;
    }

    public String method_1882() { return field_2092; }

    public void method_1880(int maxLength) {
        this.field_2108 = maxLength;
        if (field_2092.length() > maxLength) field_2092 = field_2092.substring(0, maxLength);
    }

    public void method_1865() { }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) { }
}
