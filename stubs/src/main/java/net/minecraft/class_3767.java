// Stand-in for Minecraft's RaidManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Map;

public class class_3767 extends class_18 {
    public Map field_16639;
    public class_3218 field_16641;
    public int field_16637;
    public void method_16539() { }
}
