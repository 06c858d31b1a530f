// Stand-in for Minecraft's SoundListener (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4227 {
    public float method_19669() { return 0.0F; }
    public class_243 method_27268() { return null; }
}
