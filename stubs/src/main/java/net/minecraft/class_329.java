// Stand-in for Minecraft's InGameHud (yarn name): the HUD drawn over each frame.
package net.minecraft;

public class class_329 extends class_332 {
    private final class_310 field_2035;
    private int field_2011;
    private int field_2029;

    public class_329(class_310 client) {
        this.field_2035 = client;
    }

    public void method_1753(class_4587 matrices, float tickDelta) {
        field_2011 = field_2035.method_22683().method_4486();
        field_2029 = field_2035.method_22683().method_4502();
    }

    protected void method_31977(class_2960 texture, float opacity) {
    }

    protected class_1657 method_1737() { return field_2035.field_1724; }

    public class_327 method_1756() { return field_2035.field_1772; }

    protected void method_19346(class_4587 matrices, class_327 textRenderer, int y, int width, int color) {
    }
}
