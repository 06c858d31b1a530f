// Stand-in for Minecraft's BlockSoundGroup (yarn name).
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11544 = new class_2498(1.0F, 1.0F, class_3417.field_15237);
    public static final class_2498 field_11533 = new class_2498(1.0F, 1.5F, class_3417.field_15237);

    private final float volume;
    private final float pitch;
    /**
     * Holds one step sound only; Minecraft's group also has break, place, hit and fall sounds.
     */
    private final class_3414 stepSound;

    public class_2498(float volume, float pitch, class_3414 stepSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.stepSound = stepSound;
    }

    public float method_10597() { return volume; }
    public float method_10599() { return pitch; }
    public class_3414 method_10594() { return stepSound; }
}
