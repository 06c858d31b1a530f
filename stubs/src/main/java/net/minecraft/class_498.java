// Stand-in for Minecraft's SignEditScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_498 extends class_437 {
    public class_498() {
        super(class_2561.method_43470(""));
    }

    public class_2625 field_3031;
}
