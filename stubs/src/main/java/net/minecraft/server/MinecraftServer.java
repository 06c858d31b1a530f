// Stand-in for Minecraft's MinecraftServer: the integrated server. Its thread runs runServer, vanilla's loop
// (the mod's mixin replaces it with its own, which calls the same members): a tick every 50 ms, and between
// ticks the tasks handed to the server thread until the next tick is due. The world is loaded at the
// setup and saved at the shutdown.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1276;
import net.minecraft.class_128;
import net.minecraft.class_1279;
import net.minecraft.class_1937;
import net.minecraft.class_156;
import net.minecraft.class_2165;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_269;
import net.minecraft.class_2926;
import net.minecraft.class_2991;
import net.minecraft.class_31;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3242;
import net.minecraft.class_3324;
import net.minecraft.class_3414;
import net.minecraft.class_3517;
import net.minecraft.class_3695;
import net.minecraft.class_3738;
import net.minecraft.class_3949;
import net.minecraft.class_4093;
import net.minecraft.class_5219;
import net.minecraft.class_5321;
import net.minecraft.class_6396;
import net.minecraft.class_7157;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MinecraftServer extends class_4093<class_3738> implements class_1279, class_2165, AutoCloseable {
    private static final Logger field_4546 = LogManager.getLogger();
    private final class_31 saveProperties = new class_31();
    private final class_3218 world = new class_3218(this);
    private final Map<class_5321<class_1937>, class_3218> field_4589 = new LinkedHashMap<>(Map.of(class_1937.field_25179, world));
    private final class_3324 field_4550 = new class_3324(this);
    private final class_2170 commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157());
    private final class_269 scoreboard = new class_269();
    private final class_2926 field_4593 = new class_2926();
    private final class_3517 field_16205 = new class_3517();
    private final class_3695 field_16258 = new class_3695() { };
    private final class_1276 field_4582 = new class_1276();
    private final List<Runnable> field_4568 = new ArrayList<>();
    private final Random field_4602 = new Random();
    private final class_2991 functionManager = new class_2991();
    private final class_3242 networkIo = new class_3242();
    public final long[] field_4573 = new long[100];
    private volatile boolean field_4544 = true;
    private volatile boolean field_4547;
    private boolean field_4561;
    private String field_4564 = "A Minecraft Server";
    private long field_4571 = class_156.method_658();
    private long field_4557;
    private long field_4551;
    private long field_19248;
    private boolean field_19249;
    private int field_4572;
    private float field_4592;

    public MinecraftServer() {
        super("Server");
    }

    public class_3324 method_3760() { return field_4550; }
    public class_3218 method_30002() { return world; }
    public class_2170 method_3734() { return commandManager; }
    public boolean isOnThread() { return method_18854(); }
    public class_5219 method_27728() { return saveProperties; }
    public class_3218 method_3847(class_5321<class_1937> key) { return field_4589.get(key); }
    public Iterable<class_3218> method_3738() { return field_4589.values(); }
    public class_269 method_3845() { return scoreboard; }
    public class_2991 method_3740() { return functionManager; }
    public class_3242 method_3787() { return networkIo; }
    public File method_3831() { return new File("."); }
    public int method_3802() { return 8; }
    public int method_3788() { return field_4550.method_14571().size(); }
    public int method_3756() { return -1; }

    @Override
    protected class_3738 method_16211(Runnable runnable) { return new class_3738(field_4572, runnable); }

    @Override
    public void method_43496(class_2561 message) { }

    @Override
    public void close() { stop(); }

    /** Starts the server thread, which calls runServer. */
    public void start() {
        thread = new Thread(this::method_29741, "Server thread");
        thread.setDaemon(true);
        thread.start();
    }

    /** Ends the loop, and waits for the server thread to shut the server down. */
    public void stop() {
        field_4544 = false;
        if (thread != null && !method_18854()) {
            try {
                thread.join(10000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Whether the loop has run its first pass. */
    public boolean isLoading() { return !field_4547; }

    /** As vanilla: set up, then a tick every 50 ms with the tasks run between ticks; then shut down. */
    protected void method_29741() {
        try {
            if (method_3823()) {
                field_4571 = class_156.method_658();
                ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
                while (field_4544) {
                    // Unlike vanilla, a lag of over 2 s is not skipped: the missed ticks all run
                    // back to back.
                    field_4571 += 50L;
                    method_3748(this::method_3866);
                    field_19249 = true;
                    field_19248 = Math.max(class_156.method_658() + 50L, field_4571);
                    method_16208();
                    field_4547 = true;
                }
            }
        } catch (Throwable throwable) {
            // This is only logged here; vanilla also writes a crash report.
            field_4546.error("Encountered an unexpected exception", throwable);
        } finally {
            field_4561 = true;
            method_3782();
            method_3821();
        }
    }

    /** As the integrated server's setup: the start region is prepared. */
    protected boolean method_3823() {
        try {
            world.loadBlocks(new File(method_3831(), saveProperties.method_150() + "/blocks.nbt"));
        } catch (java.io.IOException e) {
            field_4546.error("Failed to load the world", e);
        }
        method_3774(new class_3949() { });
        return true;
    }

    /** As vanilla: the start ticket keeps the 21 by 21 chunks around the spawn loaded. */
    private void method_3774(class_3949 listener) {
        class_2338 spawn = world.method_27911();
        listener.method_17669(new net.minecraft.class_1923(spawn));
        // Unlike vanilla, nothing waits for all 441 chunks to load.
        world.method_14178().method_17297(net.minecraft.class_3230.field_14030, new net.minecraft.class_1923(spawn), 11, net.minecraft.class_3902.field_17274);
        listener.method_17671();
    }

    /** As vanilla: tasks are waiting, or the next tick is not due yet. */
    protected boolean method_3866() {
        return method_18860() || class_156.method_658() < (field_19249 ? field_19248 : field_4571);
    }

    /** As vanilla: runs the tasks until the next tick is due, waiting for them in between. */
    protected void method_16208() {
        method_18857(() -> !method_3866());
    }

    /** As vanilla's tick: the tick count, the worlds, the players' connections. */
    protected void method_3748(BooleanSupplier shouldKeepTicking) {
        ++field_4572;
        method_3813(shouldKeepTicking);
    }

    protected void method_3813(BooleanSupplier shouldKeepTicking) {
        method_3740().method_18699();
        for (class_3218 world : method_3738()) world.method_18765(shouldKeepTicking);
        method_3787().method_14357();
        field_4550.method_14601();
        for (Runnable runnable : field_4568) runnable.run();
    }

    /** The server's shutdown: Fabric's stopping event fires here. */
    protected void method_3782() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        // Only the world is saved here; vanilla also saves the players and closes the worlds and
        // connections.
        method_3723(false, true, false);
    }

    protected void method_3821() { }
    protected void method_3744(class_128 report) { }
    /** As vanilla's saveAll: the world is written to its folder in the game directory. */
    public boolean method_3723(boolean suppressLogs, boolean flush, boolean force) {
        try {
            world.saveBlocks(new File(method_3831(), saveProperties.method_150() + "/blocks.nbt"));
            return true;
        } catch (java.io.IOException e) {
            field_4546.error("Failed to save the world", e);
            return false;
        }
    }
    protected void method_3791(class_2926 metadata) { }
    protected void method_27729() { }
    private void method_24487() { }
    private void method_24490() { }
    /**
     * The details come back unchanged here; vanilla adds the server's entries.
     */
    public class_6396 method_37324(class_6396 details) { return details; }
    public void method_3776(class_1267 difficulty, boolean forceUpdate) { }

    /** A chat or action-bar line for a player; the host prints it. */
    public void onMessage(class_3222 player, class_2561 message, boolean actionBar) {
    }

    /** A sound played in the world; the host prints it. */
    public void onSound(class_2338 pos, class_3414 sound, float volume, float pitch) {
    }
}
