// Stand-in for Minecraft's MusicTracker (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1142 {
    public void method_18669() { }
}
