// Stand-in for Minecraft's ScreenTexts (yarn name): the texts of the common buttons.
package net.minecraft;

public class class_5244 {
    public static final class_2561 field_24334 = new class_2588("gui.done");
    public static final class_2561 field_24335 = new class_2588("gui.cancel");
}
