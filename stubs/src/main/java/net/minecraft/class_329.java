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

    public class_365 method_1739() { return null; }
    public void method_1745() { }
    public void method_1748() { }
    public class_2561 field_2016;
    public int field_2017;
    public class_2561 field_2018;
    public int field_2023;
    public int field_2036;
    public int field_2037;
    public class_2561 field_2039;
    public int field_2041;
    public void method_1742() { }
    public void method_34001(int arg0, int arg1, int arg2) { }
    public void method_34002(class_2561 arg0) { }
    public void method_34004(class_2561 arg0) { }
    public void method_1758(class_2561 arg0, boolean arg1) { }
}
