// Stand-in for Minecraft's BackgroundRenderer (yarn name).
package net.minecraft;

public class class_758 {
    public static void method_3212() {
    }

    public static void method_23792() { }
}
