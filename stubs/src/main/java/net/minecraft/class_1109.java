// Stand-in for Minecraft's PositionedSoundInstance (yarn name): a sound played at a place.
package net.minecraft;

public class class_1109 extends class_1102 {
    /**
     * The random is dropped here; vanilla keeps it for picking a sound from the set.
     */
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x, double y, double z) {
        this(sound, category, volume, pitch, x, y, z);
    }

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, double x, double y, double z) {
        this(sound.method_14833(), category, volume, pitch, false, 0, class_1113.class_1114.LINEAR, x, y, z, false);
    }

    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, boolean repeat, int repeatDelay, class_1113.class_1114 attenuationType, double x, double y, double z, boolean relative) {
        super(id, category);
        this.field_5442 = volume;
        this.field_5441 = pitch;
        this.field_5439 = x;
        this.field_5450 = y;
        this.field_5449 = z;
        this.field_5446 = repeat;
        this.field_5451 = repeatDelay;
        this.field_5440 = attenuationType;
        this.field_18936 = relative;
    }
}
