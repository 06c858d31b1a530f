// Stand-in for Minecraft's MinecraftClient (yarn name): the client's world, player, HUD and
// renderers; render draws one frame (the world, then the HUD).
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
public class class_310 extends class_4093<Runnable> {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_898 entityRenderDispatcher = new class_898();
    public final class_761 field_1769;
    public final class_329 field_1705;
    private final class_1041 window = new class_1041(427, 240);
    private float tickDelta;

    public class_310() {
        super("Client");
        thread = Thread.currentThread();
        instance = this;
        field_1769 = new class_761(this, entityRenderDispatcher);
        field_1705 = new class_329(this);
    }

    public static class_310 method_1551() { return instance; }

    @Override
    protected Runnable method_16211(Runnable runnable) { return runnable; }

    public class_1041 method_22683() { return window; }

    public float method_1488() { return tickDelta; }

    /** One frame: the world (when the window has a GL context), then the HUD. */
    public void method_1523(boolean tick) {
        if (window.hasContext()) field_1769.method_22710(new class_4587(), tickDelta, 0L, false, new class_4184(), field_1773, null, new class_1159());
        field_1705.method_1753(new class_4587(), tickDelta);
    }

    public class_3300 method_1478() { return null; }
    public class_1144 method_1483() { return null; }
    public void method_1492(class_4587 arg0, class_3696 arg1) { }
    public boolean method_1496() { return field_1766 != null; }
    public void method_1507(class_437 arg0) { }
    public void method_1508() { }
    public static boolean method_1517() { return false; }
    public CompletableFuture method_1521() { return null; }
    public class_276 method_1522() { return null; }
    public boolean method_1542() { return method_1496(); }
    public class_634 method_1562() { return null; }
    public void method_1574() { }
    public boolean method_1589() { return false; }
    public void method_1592() { }
    public int method_16009() { return 0; }
    public class_4071 method_18506() { return null; }
    public static boolean method_29611() { return false; }
    public boolean method_31321() { return false; }
    public class_3695 field_16240;
    public class_3799 field_16762;
    public class_3517 field_1688;
    public class_276 field_1689;
    public class_315 field_1690;
    public class_374 field_1702;
    public static boolean field_1703;
    public class_1041 field_1704;
    public long field_1712;
    public class_702 field_1713;
    public class_1142 field_1714;
    public class_1144 field_1727;
    public class_317 field_1728;
    public class_312 field_1729;
    public boolean field_1734;
    public int field_1735;
    public Queue field_17404;
    public float field_1741;
    public boolean field_1743;
    public class_3296 field_1745;
    public class_2535 field_1746;
    public long field_1750;
    public int field_1752;
    public class_437 field_1755;
    public class_1156 field_1758;
    public class_636 field_1761;
    public class_1060 field_1764;
    public class_239 field_1765;
    public class_1132 field_1766;
    public String field_1770;
    public int field_1771;
    public class_757 field_1773;
    public class_309 field_1774;
    public class_1276 field_1775;
    public CompletableFuture field_18174;
    public class_4071 field_18175;
    public class_3696 field_22226;
    public class_372 field_26843;
    public void method_1514() { }
    public void method_18099() { }
}
