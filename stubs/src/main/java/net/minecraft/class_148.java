// Stand-in for Minecraft's CrashException (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_148 extends RuntimeException {
    public class_128 method_631() { return null; }
    public class_148(class_128 report) {
        super(String.valueOf(report));
    }
}
