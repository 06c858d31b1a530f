// Stand-in for Minecraft's PositionedSoundInstance (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1109 extends class_1102 {
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x, double y, double z) { }
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, double x, double y, double z) { }
    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, boolean repeat, int repeatDelay, class_1113.class_1114 attenuationType, double x, double y, double z, boolean relative) { }
}
