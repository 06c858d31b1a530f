// Stand-in for Minecraft's Properties (yarn name): the shared block state properties the mod names.
package net.minecraft;

public class class_2741 {
    public static final class_2754<class_2776> field_12547 = class_2754.method_11850("mode", class_2776.class);
}
