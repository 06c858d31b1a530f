// Stand-in for Minecraft's Camera (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4184 {
    public class_243 method_19326() { return null; }
}
