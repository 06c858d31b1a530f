// Stand-in for Minecraft's WorldChunk (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Map;

public class class_2818 extends class_2791 {
    public Map<class_2338, class_2586> method_12214() { return new java.util.HashMap<>(); }
}
