// Stand-in for Minecraft's LocalDifficulty (yarn name).
package net.minecraft;

public class class_1266 {
}
