// Stand-in for Minecraft's Util (yarn name): the measuring clock and the main worker executor.
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class class_156 {
    private static final ExecutorService MAIN_WORKER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "Worker-Main");
        thread.setDaemon(true);
        return thread;
    });

    public static long method_648() { return System.nanoTime(); }
    public static long method_658() { return System.nanoTime() / 1000000L; }
    public static ExecutorService method_18349() { return MAIN_WORKER; }
}
