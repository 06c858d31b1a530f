// Stand-in for Minecraft's EmitterParticle (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_733 extends class_703 {
    public class_1297 field_3894;
}
