// Stand-in for Minecraft's PlayerManager (yarn name): the players online, their joining and leaving, and the
// packets sent to all of them, to a dimension's or to those around a point.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_3324 {
    private final MinecraftServer field_14360;
    private final List<class_3222> field_14351 = new CopyOnWriteArrayList<>();

    public class_3324(MinecraftServer server) {
        this.field_14360 = server;
    }

    /**
     * Joining here only sets the network handler, lists the player and adds them to their world;
     * vanilla also loads their data and sends the join packets.
     */
    public void method_14570(class_2535 connection, class_3222 player) {
        player.field_13987 = new class_3244(connection, player);
        field_14351.add(player);
        player.method_14220().method_8649(player);
    }

    /**
     * Leaving saves nothing here, unlike vanilla.
     */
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

    @Nullable
    public class_3222 method_14566(String name) {
        for (class_3222 player : field_14351) if (player.getName().equalsIgnoreCase(name)) return player;
        return null;
    }

    public MinecraftServer method_14561() { return field_14360; }

    public void method_14581(class_2596<?> packet) {
        for (class_3222 player : field_14351) player.field_13987.method_14364(packet);
    }

    public void method_14589(class_2596<?> packet, class_5321<class_1937> dimension) {
        for (class_3222 player : field_14351) if (player.method_5770().method_27983() == dimension) player.field_13987.method_14364(packet);
    }

    public void method_14605(@Nullable class_1657 except, double x, double y, double z, double distance, class_5321<class_1937> dimension, class_2596<?> packet) {
        for (class_3222 player : field_14351)
            if (player != except && player.method_5770().method_27983() == dimension && player.method_5649(x, y, z) < distance * distance) player.field_13987.method_14364(packet);
    }

    public void method_14601() { }
    public void method_14617() { }
}
