// Stand-in for Minecraft's ClientChunkManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_631 extends class_2802 {
}
