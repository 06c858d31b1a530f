// Stand-in for Minecraft's SimpleNamedScreenHandlerFactory (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_747 implements class_3908 {
    public class_747(class_1270 baseFactory, class_2561 name) { }
}
