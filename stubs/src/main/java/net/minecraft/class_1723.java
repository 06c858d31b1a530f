// Stand-in for Minecraft's PlayerScreenHandler (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1723 extends class_1703 {
}
