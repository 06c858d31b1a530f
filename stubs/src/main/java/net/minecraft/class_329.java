// Stand-in for Minecraft's InGameHud (yarn name): the HUD drawn over each frame.
package net.minecraft;

public class class_329 extends class_332 {
    private final class_310 field_2035;
    private int field_2011;
    private int field_2029;

    public class_329(class_310 client) {
        this.field_2035 = client;
        method_1742();
    }

    public void method_1753(class_4587 matrices, float tickDelta) {
        field_2011 = field_2035.method_22683().method_4486();
        field_2029 = field_2035.method_22683().method_4502();
        // As vanilla: the title fades in, stays and fades out; it is drawn while more than faintly seen.
        if (field_2016 != null && field_2023 > 0) {
            float left = field_2023 - tickDelta;
            int alpha = 255;
            if (field_2023 > field_2036 + field_2017) alpha = (int) ((field_2037 + field_2017 + field_2036 - left) * 255.0F / field_2037);
            if (field_2023 <= field_2036) alpha = (int) (left * 255.0F / field_2036);
            alpha = Math.max(0, Math.min(255, alpha));
            if (alpha > 8) {
                method_1756().method_1729(matrices, field_2016.getString(), field_2011 / 2f, field_2029 / 2f, 0xFFFFFF | alpha << 24);
                if (field_2039 != null) method_1756().method_1729(matrices, field_2039.getString(), field_2011 / 2f, field_2029 / 2f + 20, 0xFFFFFF | alpha << 24);
            }
        }
    }

    protected void method_31977(class_2960 texture, float opacity) {
    }

    protected class_1657 method_1737() { return field_2035.field_1724; }

    public class_327 method_1756() { return field_2035.field_1772; }

    protected void method_19346(class_4587 matrices, class_327 textRenderer, int y, int width, int color) {
    }

    public class_365 method_1739() { return null; }
    public void method_1745() { }
    /** As vanilla: the title's timer counts down, and the title and subtitle go when it runs out. */
    public void method_1748() {
        if (field_2023 > 0 && --field_2023 <= 0) {
            field_2016 = null;
            field_2039 = null;
        }
    }
    public class_2561 field_2016;
    public int field_2017;
    public class_2561 field_2018;
    public int field_2023;
    public int field_2036;
    public int field_2037;
    public class_2561 field_2039;
    public int field_2041;
    public void method_1742() {
        field_2037 = 10;
        field_2017 = 70;
        field_2036 = 20;
    }
    /** As vanilla: a negative time is kept as it was; a showing title restarts with the new times. */
    public void method_34001(int fadeIn, int stay, int fadeOut) {
        if (fadeIn >= 0) field_2037 = fadeIn;
        if (stay >= 0) field_2017 = stay;
        if (fadeOut >= 0) field_2036 = fadeOut;
        if (field_2023 > 0) field_2023 = field_2037 + field_2017 + field_2036;
    }
    public void method_34002(class_2561 subtitle) { field_2039 = subtitle; }
    public void method_34003() {
        field_2016 = null;
        field_2039 = null;
        field_2023 = 0;
    }
    public void method_34004(class_2561 title) {
        field_2016 = title;
        field_2023 = field_2037 + field_2017 + field_2036;
    }
    /**
     * Shows nothing here; the game shows the text on the action bar for a few seconds.
     */
    public void method_1758(class_2561 arg0, boolean arg1) { }
}
