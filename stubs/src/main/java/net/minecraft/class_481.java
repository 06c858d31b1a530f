// Stand-in for Minecraft's CreativeInventoryScreen (yarn name): what the mod calls, overrides, shadows or injects into;
// it shows the selected tab's name.
package net.minecraft;

public class class_481 extends class_465<class_1703> {
    public static int field_2896;
    public void method_2466(class_1761 group) { field_2896 = group.method_7741(); }
    public class_481(class_1657 player) {
        super(class_2561.method_43470(""));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // Only the tab name is drawn here.
        field_22793.method_1729(matrices, class_1761.field_7921[field_2896].method_7737().getString(), 8, 6, 4210752);
    }
}
