// Stand-in for Minecraft's CrashReport (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.io.File;

public class class_128 {
    public class_6396 method_567() { return null; }
    public boolean method_569(File arg0) { return false; }
    public class_128(String message, Throwable cause) { }
    public static class_128 method_560(Throwable cause, String message) { return new class_128(message, cause); }
    public class_129 method_562(String name) { return new class_129(); }
}
