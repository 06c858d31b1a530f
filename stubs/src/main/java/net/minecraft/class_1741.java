// Stand-in for Minecraft's ArmorMaterial (yarn name).
package net.minecraft;

public interface class_1741 {
}
