// Stand-in for Minecraft's ? (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.function.Function;

public class class_26 {
    public <T extends class_18> T method_20786(Function<class_2487, T> readFunction, String id) { return null; }
}
