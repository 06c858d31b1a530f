// Stand-in for Minecraft's TextRenderer (yarn name): six pixels a character; drawn text is recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    /** Text drawn since the last clear. */
    public final List<String> drawn = new ArrayList<>();

    public int method_1727(String text) { return text.length() * 6; }

    public int method_1729(class_4587 matrices, String text, float x, float y, int color) {
        drawn.add(text);
        return (int) x + method_1727(text);
    }
}
