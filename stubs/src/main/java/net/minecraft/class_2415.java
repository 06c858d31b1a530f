// Stand-in for Minecraft's BlockMirror (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public enum class_2415 {
    ;
    public class_2561 method_32354() { return class_2561.method_43470(name()); }
}
