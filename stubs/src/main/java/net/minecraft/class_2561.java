// Stand-in for Minecraft's Text (yarn name): chat text, here plain strings.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    static class_5250 method_43471(String key) {
        // The key itself becomes the text; Minecraft's looks up a translation and falls back to
        // the key.
        return new class_5250(key);
    }

    default String method_10851() { return getString(); }
}
