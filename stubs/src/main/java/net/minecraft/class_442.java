// Stand-in for Minecraft's TitleScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43470(""));
    }

}
