// Stand-in for Minecraft's InventoryScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(class_2561.method_43470(""));
    }

    /** As vanilla: in creative mode the creative inventory opens instead. */
    @Override
    protected void method_25426() {
        if (field_22787.field_1761.method_2914()) field_22787.method_1507(new class_481(field_22787.field_1724));
    }
}
