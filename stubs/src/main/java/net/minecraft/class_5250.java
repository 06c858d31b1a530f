// Stand-in for Minecraft's MutableText (yarn name): text that can be appended to.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final StringBuilder text;

    public class_5250(String text) {
        this.text = new StringBuilder(text);
    }

    @Override
    public String getString() { return text.toString(); }

    @Override
    public String toString() { return getString(); }
}
