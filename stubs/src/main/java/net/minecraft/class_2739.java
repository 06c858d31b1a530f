// Stand-in for Minecraft's EntityTrackerUpdateS2CPacket (yarn name).
package net.minecraft;

public class class_2739 implements class_2596<Object> {
    /**
     * Every argument is dropped here; Minecraft's packet carries the id and tracked data.
     */
    public class_2739(int id, class_2945 tracker, boolean forceUpdateAll) { }
}
