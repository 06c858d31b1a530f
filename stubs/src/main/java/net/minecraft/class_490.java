// Stand-in for Minecraft's InventoryScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(class_2561.method_43470(""));
    }
}
