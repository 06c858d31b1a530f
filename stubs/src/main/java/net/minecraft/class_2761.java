// Stand-in for Minecraft's WorldTimeUpdateS2CPacket (yarn name): the world's time and time of day, sent to a client.
package net.minecraft;

public class class_2761 implements class_2596<Object> {
    public final long time;
    public final long timeOfDay;

    /**
     * doDaylightCycle is ignored here; Minecraft's stores timeOfDay negated when it is false.
     */
    public class_2761(long time, long timeOfDay, boolean doDaylightCycle) {
        this.time = time;
        this.timeOfDay = timeOfDay;
    }
}
