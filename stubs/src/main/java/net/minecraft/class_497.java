// Stand-in for Minecraft's StructureBlockScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_497 extends class_437 {
    public class_497() {
        super(class_2561.method_43470(""));
    }

    public class_2633 field_2980;
}
