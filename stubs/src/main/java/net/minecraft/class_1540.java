// Stand-in for Minecraft's FallingBlockEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1540 extends class_1297 {
    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(type, world);
    }

    public class_2680 field_7188;
}
