// Stand-in for Minecraft's ServerNetworkIo (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3242 {
    public void method_14357() { }
}
