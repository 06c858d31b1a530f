// Stand-in for Minecraft's Shader (yarn name).
package net.minecraft;

public class class_5944 {
}
