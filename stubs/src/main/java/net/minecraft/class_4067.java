// Stand-in for Minecraft's ? (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4067 extends class_316 {
    public double method_18617() { return 0.0; }
}
