// Stand-in for Minecraft's SleepTask (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4123 extends class_4097<class_1309> {
    public boolean method_18919(class_3218 arg0, class_1309 arg1) { return false; }
}
