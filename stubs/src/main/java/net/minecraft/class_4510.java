// Stand-in for Minecraft's AbstractBeeSoundInstance (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_4510 extends class_1102 implements class_1117 {
    public class_4466 field_20530;
}
