// Stand-in for Minecraft's CommandRegistryAccess (yarn name).
package net.minecraft;

public class class_7157 {
}
