// Stand-in for Minecraft's TranslatableText / TranslatableTextContent (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2588 extends class_5250 {
    public class_2588(String key, Object... args) {
        // The arguments are dropped here; Minecraft's fills them into the translation.
        super(key);
    }

}
