// Stand-in for Minecraft's CommandFunctionManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2991 {
    public void method_18699() { }
}
