// Stand-in for Minecraft's LiteralText / LiteralTextContent (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2585 extends class_5250 {
    public class_2585(String text) {
        // Kept as the plain string, as Minecraft's literal text is.
        super(text);
    }

}
