// Stand-in for Minecraft's YOffset (yarn name): a height, fixed or counted from the bottom of the world.
package net.minecraft;

public class class_5843 {
    private final String text;

    private class_5843(String text) {
        this.text = text;
    }

    public static class_5843 method_33841(int y) { return new class_5843(String.valueOf(y)); }
    public static class_5843 method_33846(int offset) { return new class_5843(offset + " above bottom"); }

    @Override
    public String toString() { return text; }
}
