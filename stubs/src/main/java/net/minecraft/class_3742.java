// Stand-in for Minecraft's JigsawBlockScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3742 extends class_437 {
    public class_3742() {
        super(class_2561.method_43470(""));
    }

    public class_3751 field_16522;
}
