// Stand-in for Minecraft's CreeperEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1548 extends class_1588 implements class_4582 {
    public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
        super(type, world);
    }

    public void method_7006() { }
}
