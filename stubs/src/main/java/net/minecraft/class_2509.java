// Stand-in for Minecraft's NbtOps (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2509 implements com.mojang.serialization.DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();
    /**
     * Gives null here, unlike Minecraft's NbtOps, which gives the end tag.
     */
    public class_2520 empty() { return null; }
}
