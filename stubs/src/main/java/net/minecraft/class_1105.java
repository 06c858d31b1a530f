// Stand-in for Minecraft's GuardianAttackSoundInstance (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1105 extends class_1102 implements class_1117 {
    public class_1577 field_5454;
}
