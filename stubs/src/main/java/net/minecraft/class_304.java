// Stand-in for Minecraft's KeyBinding (yarn name): a named key that is pressed or not.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private final String category;
    private boolean pressed;
    public int field_1661;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        // The type is ignored and nothing is registered, unlike vanilla.
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public String method_1431() { return translationKey; }
    public boolean method_1434() { return pressed; }
    public void method_23481(boolean pressed) { this.pressed = pressed; }
    public int getCode() { return code; }

    /** As vanilla: whether the key was pressed since the last call (each press counts once). */
    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }
}
