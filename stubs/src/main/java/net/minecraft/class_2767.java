// Stand-in for Minecraft's PlaySoundS2CPacket (yarn name): a sound played in the world, sent to a client.
package net.minecraft;

public class class_2767 implements class_2596<Object> {
    public final class_3414 sound;
    public final class_3419 category;
    public final double x, y, z;
    public final float volume, pitch;

    public class_2767(class_3414 sound, class_3419 category, double x, double y, double z, float volume, float pitch) {
        this.sound = sound;
        this.category = category;
        // Keeps the exact coordinates; vanilla sends them as eighths of a block.
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
    }
}
