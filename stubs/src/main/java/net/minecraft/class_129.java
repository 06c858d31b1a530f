// Stand-in for Minecraft's CrashReportSection (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_129 {
    public class_129 method_577(String arg0, class_133 arg1) { return null; }
    public class_129 method_578(String arg0, Object arg1) { return null; }
    public static void method_586(class_129 arg0, class_5539 arg1, class_2338 arg2, class_2680 arg3) { }
}
