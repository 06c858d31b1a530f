// Stand-in for Minecraft's MinecraftClient (yarn name): the client's window, options, world, player, HUD,
// renderers and managers, made on the render thread; run draws frames until the client stops, and each
// frame (render) runs the tasks and the ticks that are due, then draws the world and the HUD.
// The stand-in keeps what the last whole frame drew (the HUD's text and the textured batches).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 extends class_4093<Runnable> {
    private static class_310 instance;
    public static boolean field_1703;
    public volatile boolean field_1698 = true;
    public final class_1041 field_1704 = new class_1041(427, 240);
    public final class_315 field_1690 = new class_315();
    public class_3695 field_16240 = new class_3695() { };
    public final class_317 field_1728 = new class_317(20.0F, class_156.method_658());
    public final Queue<Runnable> field_17404 = new ConcurrentLinkedQueue<>();
    public final class_276 field_1689 = new class_276() { };
    public final class_1060 field_1764 = new class_1060(null);
    public final class_1144 field_1727 = new class_1144(field_1690);
    public final class_1142 field_1714 = new class_1142();
    public final class_312 field_1729 = new class_312(this);
    public final class_309 field_1774 = new class_309();
    public final class_327 field_1772 = new class_327();
    public final class_898 field_1731 = new class_898();
    public final class_757 field_1773 = new class_757(this);
    public final class_761 field_1769 = new class_761(this, field_1731);
    public final class_702 field_1713 = new class_702(null, field_1764);
    public final class_329 field_1705 = new class_329(this);
    public final class_374 field_1702 = new class_374(this);
    public final class_1156 field_1758 = new class_1156();
    public final class_3517 field_1688 = new class_3517();
    public final class_1276 field_1775 = new class_1276();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_636 field_1761;
    public class_1132 field_1766;
    public class_437 field_1755;
    public class_4071 field_18175;
    public class_239 field_1765;
    public class_2535 field_1746;
    private final class_3296 field_1745 = new class_3304();
    public class_3799 field_16762;
    public class_372 field_26843;
    public class_3696 field_22226;
    public CompletableFuture field_18174;
    public boolean field_1734;
    public boolean field_1743;
    public float field_1741;
    public int field_1735;
    public int field_1752;
    public int field_1771;
    public long field_1712 = class_156.method_658();
    public long field_1750 = class_156.method_648();
    public String field_1770 = "";
    private final Object frames = new Object();
    private long frameCount;
    private List<String> frameText = List.of();
    private List<String> frameBatches = List.of();

    public class_310() {
        super("Client");
        thread = Thread.currentThread();
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    @Override
    protected Runnable method_16211(Runnable runnable) { return runnable; }

    public class_1041 method_22683() { return field_1704; }

    public float method_1488() { return field_1728.field_1970; }

    /** As vanilla: the world joins the client, its renderers and its particles. */
    public void method_1481(class_638 world) {
        field_1687 = world;
        field_1769.method_3244(world);
        field_1713.method_3045(world);
    }

    /** As vanilla's loop: a frame after another, with the ticks due, until the client stops. */
    public void method_1514() {
        while (field_1698) {
            field_1772.drawn.clear();
            RenderSystem.DRAWN.clear();
            method_1523(true);
            synchronized (frames) {
                frameText = List.copyOf(field_1772.drawn);
                frameBatches = List.copyOf(RenderSystem.DRAWN);
                frameCount++;
                frames.notifyAll();
            }
        }
    }

    /**
     * Waits (at most 5 s) for a frame that starts after this call and returns what it drew: the HUD's
     * text, then the textured batches.
     */
    public List<List<String>> nextFrame() throws InterruptedException {
        synchronized (frames) {
            // Two frames ahead, so a frame already in progress at the call is not counted; on
            // timeout the last frame is returned anyway.
            long wanted = frameCount + 2;
            long deadline = System.currentTimeMillis() + 5000;
            while (frameCount < wanted && System.currentTimeMillis() < deadline) frames.wait(100);
            return List.of(frameText, frameBatches);
        }
    }

    /** As vanilla (the mod's render replaces it): the tasks, the ticks due, the frame, paced to the framerate limit. */
    public void method_1523(boolean tick) {
        Runnable task;
        while ((task = field_17404.poll()) != null) task.run();
        if (tick) {
            method_5383();
            for (int i = Math.min(10, field_1728.method_1658(class_156.method_658())); i > 0; i--) method_1574();
        }
        field_1773.method_3192(field_1734 ? field_1741 : field_1728.field_1970, class_156.method_648(), tick);
        RenderSystem.limitDisplayFPS(method_16009());
    }

    /** One client tick; the stand-in does none of vanilla's tick work here. Fabric's END_CLIENT_TICK fires at its end. */
    public void method_1574() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** As vanilla: 60 fps on a menu without a world, else the max fps option. */
    public int method_16009() {
        return field_1687 == null && (field_1755 != null || field_18175 != null) ? 60 : field_1690.field_1909;
    }

    public void method_1592() { field_1698 = false; }
    public class_1144 method_1483() { return field_1727; }
    public class_276 method_1522() { return field_1689; }
    public boolean method_1496() { return field_1766 != null; }
    public boolean method_1542() { return method_1496(); }
    public class_4071 method_18506() { return field_18175; }
    public class_3300 method_1478() { return field_1745; }

    public void method_18502(class_4071 overlay) { this.field_18175 = overlay; }
    public void method_1492(class_4587 arg0, class_3696 arg1) { }
    /** As vanilla: the old screen is told it is removed, and the new one is set up at the window's size. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        // A null screen stays null here; vanilla opens the title screen when there is no world.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, field_1704.method_4486(), field_1704.method_4502());
    }
    /** As vanilla, of the key bindings: the inventory key opens the inventory screen. */
    public void method_1508() {
        while (field_1690.field_1822.method_1436()) method_1507(new class_490(field_1724));
    }
    public static boolean method_1517() { return false; }
    /**
     * Null here and nothing reloads; vanilla starts a reload and returns its future.
     */
    public CompletableFuture method_1521() { return null; }
    /**
     * Reached through the interaction manager here; vanilla goes through the player.
     */
    public class_634 method_1562() { return field_1761 == null ? null : field_1761.networkHandler(); }
    public boolean method_1589() { return false; }
    public static boolean method_29611() { return false; }
    public boolean method_31321() { return false; }
    public void method_18099() { }

    /** A chat or action-bar line the client shows; the host prints it. */
    public void onMessage(class_2561 message, boolean actionBar) {
    }

    /** The host's hook: a sound the client plays. */
    public void onSound(class_1113 sound) {
    }

    /** The host's hook: a particle the client makes. */
    public void onParticle(class_2394 effect, double x, double y, double z) {
    }

    /** The host's hook: the player's hand swings. */
    public void onSwing(class_1268 hand) {
    }

    /** The host's hook: what a source plays. */
    public void onPlay(String played) {
    }
}
