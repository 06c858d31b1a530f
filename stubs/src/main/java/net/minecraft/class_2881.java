// Stand-in for Minecraft's EnderDragonFight (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2881 {
    public void method_12538() { }
}
