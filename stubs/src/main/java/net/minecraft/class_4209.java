// Stand-in for Minecraft's DebugInfoSender (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Collection;

public class class_4209 {
    public static void method_20575(class_3218 arg0, Collection arg1) { }
}
