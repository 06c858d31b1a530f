// Stand-in for Minecraft's ScreenHandlerType (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3917<T extends class_1703> {
}
