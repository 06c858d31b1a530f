// Stand-in for Minecraft's TrackedData (yarn name): the key of a synced entity value.
package net.minecraft;

public class class_2940<T> {
    private final int id;

    public class_2940(int id) {
        this.id = id;
    }

}
