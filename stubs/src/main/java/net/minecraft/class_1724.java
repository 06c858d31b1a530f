// Stand-in for Minecraft's HorseScreenHandler (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1724 extends class_1703 {
    public class_1724(int syncId) {
        super(null, syncId);
    }

    public class_1496 field_7837;
}
