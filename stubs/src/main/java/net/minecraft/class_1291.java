// Stand-in for Minecraft's StatusEffect (yarn name).
package net.minecraft;

public class class_1291 {
    private final String name;

    public class_1291(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name != null ? name : String.valueOf(class_2378.field_11159.method_10221(this)); }

    /**
     * Fixed false; Minecraft's answer varies by effect.
     */
    public boolean method_5552(int arg0, int arg1) { return false; }
    public void method_5572(class_1309 arg0, int arg1) { }
    protected class_1291(class_4081 category, int color) {
        this.name = null;
    }
}
