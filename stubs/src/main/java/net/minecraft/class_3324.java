// Stand-in for Minecraft's PlayerManager (yarn name): the players online.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> field_14351 = new CopyOnWriteArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public void method_14570(class_2535 connection, class_3222 player) {
        player.field_13987 = new class_3244(connection, player);
        field_14351.add(player);
        player.method_14220().method_8649(player);
    }

    public void method_14611(class_3222 player) {
        player.method_5650(class_1297.class_5529.field_27002);
        field_14351.remove(player);
    }

    public List<class_3222> method_14571() { return field_14351; }

    @Nullable
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : field_14351) if (player.method_5667().equals(uuid)) return player;
        return null;
    }

    public MinecraftServer method_14561() { return null; }
    public class_3222 method_14566(String arg0) { return null; }
    public void method_14581(class_2596 arg0) { }
    public void method_14589(class_2596 arg0, class_5321 arg1) { }
    public void method_14601() { }
    public void method_14617() { }
    public MinecraftServer field_14360;
    public void method_14605(class_1657 arg0, double arg1, double arg2, double arg3, double arg4, class_5321 arg5, class_2596 arg6) { }
}
