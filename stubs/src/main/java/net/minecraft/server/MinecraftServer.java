// Stand-in for Minecraft's MinecraftServer: the integrated server, which ticks its world and
// players twenty times a second in its own thread and runs tasks handed to it there.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;
import net.minecraft.class_1297;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_3414;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final class_3218 world = new class_3218(this);
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157());
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;
    private Thread thread;

    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_30002() { return world; }
    public class_2170 method_3734() { return commandManager; }
    public boolean isOnThread() { return Thread.currentThread() == thread; }

    /** Runs the task on the server thread and waits for it; on that thread it runs at once. */
    public void method_20493(Runnable task) {
        if (isOnThread()) {
            task.run();
            return;
        }
        FutureTask<Void> future = new FutureTask<>(task, null);
        tasks.add(future);
        try {
            future.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the server thread, which calls runServer. */
    public void start() {
        thread = new Thread(this::method_29741, "Server thread");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        running = false;
    }

    /** The loop: one tick every 50 ms of real time. */
    protected void method_29741() {
        long next = System.currentTimeMillis();
        while (running) {
            try {
                method_3748(() -> true);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            next += 50;
            long wait = next - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    protected void method_3748(java.util.function.BooleanSupplier shouldKeepTicking) {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        for (class_1297 entity : world.tickList()) {
            if (!entity.method_31481()) entity.method_5773();
        }
    }

    /** A chat or action-bar line for a player; the host prints it. */
    public void onMessage(class_3222 player, class_2561 message, boolean actionBar) {
    }

    /** A sound played in the world; the host prints it. */
    public void onSound(class_2338 pos, class_3414 sound, float volume, float pitch) {
    }
}
