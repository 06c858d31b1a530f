// Stand-in for Minecraft's ServerEntityManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5579<T> {
    public void method_31809() { }
}
