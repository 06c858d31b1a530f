// Stand-in for Minecraft's ClientPlayerInteractionManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_636 {
    public void method_2927() { }
}
