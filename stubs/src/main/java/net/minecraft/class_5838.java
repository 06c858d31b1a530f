// Stand-in for Minecraft's SleepManager (yarn name): how many players sleep, and whether the night may be skipped.
package net.minecraft;

import java.util.List;

public class class_5838 {
    private int total;
    private int sleeping;

    public boolean method_33812(int percentage) { return sleeping >= requirement(percentage); }

    public boolean method_33813(int percentage, List<class_3222> players) {
        return players.stream().filter(class_1657::method_7276).count() >= requirement(percentage);
    }

    private int requirement(int percentage) { return Math.max(1, class_3532.method_15386((float) (total * percentage) / 100.0F)); }

    public void method_33811() { sleeping = 0; }

    /** Counts the players and the sleeping ones; true when the counts changed. */
    public boolean method_33814(List<class_3222> players) {
        int oldTotal = total, oldSleeping = sleeping;
        total = players.size();
        // Spectators count here; Minecraft leaves them out of both counts.
        sleeping = (int) players.stream().filter(class_1309::method_6113).count();
        return oldTotal != total || oldSleeping != sleeping;
    }
}
