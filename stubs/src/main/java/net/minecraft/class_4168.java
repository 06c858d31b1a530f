// Stand-in for Minecraft's Activity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4168 {
}
