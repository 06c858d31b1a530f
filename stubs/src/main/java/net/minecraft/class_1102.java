// Stand-in for Minecraft's AbstractSoundInstance (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    public class_1111 field_5444;
    public float field_5441;
    public float field_5442;
    public float method_4781() { return 0.0F; }
    public float method_4782() { return 0.0F; }
}
