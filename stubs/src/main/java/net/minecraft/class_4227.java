// Stand-in for Minecraft's SoundListener (yarn name): the listener, at full volume.
package net.minecraft;

public class class_4227 {
    public float method_19669() { return 1.0F; }
    public class_243 method_27268() { return class_243.field_1353; }
}
