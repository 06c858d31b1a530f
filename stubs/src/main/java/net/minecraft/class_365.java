// Stand-in for Minecraft's ? (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_365 {
    public boolean method_1980() { return false; }
    public void method_1976(int slot) { }
}
