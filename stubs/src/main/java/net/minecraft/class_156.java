// Stand-in for Minecraft's Util (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.concurrent.ExecutorService;

public class class_156 {
    public static long method_648() { return 0; }
    public static long method_658() { return 0; }
    public static ExecutorService method_18349() { return null; }
}
