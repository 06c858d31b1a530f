// Stand-in for Minecraft's GenericContainerScreenHandler (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1707 extends class_1703 {
    public class_1707(int syncId) {
        super(null, syncId);
    }

    /**
     * Gives null here, while vanilla always builds a handler.
     */
    public static class_1707 method_19245(int arg0, class_1661 arg1, class_1263 arg2) { return null; }
}
