// Stand-in for Minecraft's PersistentState (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_18 {
    /**
     * Empty here; vanilla flags the state to be saved.
     */
    public void method_80() { }
}
