// Stand-in for Minecraft's ServerTask (yarn name): a task for the server thread and the tick it was made at.
package net.minecraft;

public class class_3738 implements Runnable {
    private final int creationTicks;
    private final Runnable runnable;

    public class_3738(int creationTicks, Runnable runnable) {
        this.creationTicks = creationTicks;
        this.runnable = runnable;
    }

    public int method_16338() { return creationTicks; }

    @Override
    public void run() { runnable.run(); }
}
