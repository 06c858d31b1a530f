// Stand-in for Minecraft's SleepManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.List;

public class class_5838 {
    public void method_33811() { }
    public boolean method_33812(int arg0) { return false; }
    public boolean method_33813(int arg0, List arg1) { return false; }
}
