// Stand-in for Minecraft's TurtleEggBlock (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2542 extends class_2248 {
    public class_2542(class_4970.class_2251 settings) {
        super(settings);
    }

    public static boolean method_10831(class_1922 arg0, class_2338 arg1) { return false; }
}
