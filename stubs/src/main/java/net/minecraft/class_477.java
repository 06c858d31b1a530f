// Stand-in for Minecraft's CommandBlockScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_477 extends class_437 {
    public class_477() {
        super(class_2561.method_43470(""));
    }

    public class_2593 field_2865;
}
