// Stand-in for Minecraft's EntityData (yarn name).
package net.minecraft;

public interface class_1315 {
}
