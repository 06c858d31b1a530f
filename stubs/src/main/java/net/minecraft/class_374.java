// Stand-in for Minecraft's ToastManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_374 {
    public class_310 field_2238;
    public void method_1996(class_4587 arg0) { }
    public void method_1999(class_368 arg0) { }
}
