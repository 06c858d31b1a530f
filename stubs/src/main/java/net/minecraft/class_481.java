// Stand-in for Minecraft's CreativeInventoryScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_481 extends class_465<class_1703> {
    public static int field_2896;
    public void method_2466(class_1761 arg0) { }
    public class_481(class_1657 player) {
        super(class_2561.method_43470(""));
    }
}
