// Stand-in for Minecraft's MinecraftServer: the integrated server, which ticks its world and
// players twenty times a second in its own thread and runs tasks handed to it there.
package net.minecraft.server;

import java.io.File;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.class_1267;
import net.minecraft.class_1276;
import net.minecraft.class_1279;
import java.util.function.BooleanSupplier;
import net.minecraft.class_128;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_269;
import net.minecraft.class_2926;
import net.minecraft.class_2991;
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
import org.apache.logging.log4j.Logger;

public class MinecraftServer extends class_4093<class_3738> implements class_1279, class_2165, AutoCloseable {
    private final class_3218 world = new class_3218(this);
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157());

    public MinecraftServer() {
        super("Server");
    }

    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_30002() { return world; }
    public class_2170 method_3734() { return commandManager; }
    public boolean isOnThread() { return method_18854(); }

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

    /** The loop: one tick every 50 ms of real time. */
    protected void method_29741() {
        long next = System.currentTimeMillis();
        while (field_4544) {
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
                    break;
                }
            }
        }
        method_3782();
    }

    protected void method_3748(java.util.function.BooleanSupplier shouldKeepTicking) {
        method_5383();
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

    public long field_4571;
    public boolean method_3823() { return false; }
    public void method_3791(class_2926 arg0) { }
    public class_2926 field_4593;
    public boolean method_3866() { return false; }
    public void method_3744(class_128 arg0) { }
    public File method_3831() { return null; }
    public int field_4572;
    /** The server's shutdown: Fabric's stopping event fires here. */
    public void method_3782() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }
    public void method_3821() { }
    public void method_3813(BooleanSupplier arg0) { }
    public int method_3802() { return 0; }
    public int method_3788() { return 0; }
    public class_1276 field_4582;
    public boolean method_3723(boolean arg0, boolean arg1, boolean arg2) { return false; }
    public class_2991 method_3740() { return null; }
    public volatile boolean field_4544 = true;
    public String field_4564;
    public long field_4557;
    public static Logger field_4546;
    public class_3695 field_16258;
    public boolean field_19249;
    public long field_19248;
    public boolean field_4547;
    public boolean field_4561;
    public long field_4551;
    public Random field_4602;
    public class_3242 method_3787() { return null; }
    public class_3324 field_4550;
    public long[] field_4573;
    public float field_4592;
    public class_3517 field_16205;
    public List field_4568;
    public Map field_4589;
    public void method_27729() { }
    public void method_16208() { }
    public void method_24487() { }
    public void method_24490() { }
    public class_6396 method_37324(class_6396 arg0) { return null; }
    public void method_3776(class_1267 arg0, boolean arg1) { }
    public void method_3774(class_3949 arg0) { }
    public class_269 method_3845() { return null; }
    public int method_3756() { return -1; }
    public class_5219 method_27728() { return () -> "world"; }
    public class_3218 method_3847(class_5321<class_1937> key) { return key == world.method_27983() ? world : null; }
    public Iterable<class_3218> method_3738() { return java.util.List.of(world); }
}
