// Stand-in for Minecraft's ParticleTypes (yarn name): the vanilla particle types in the particle-type registry (here the flame).
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11240 = class_2378.method_10226(class_2378.field_11141, "flame", new class_2400());
}
