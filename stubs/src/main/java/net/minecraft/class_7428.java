// Stand-in for Minecraft's PlayerPublicKey (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_7428 {
}
