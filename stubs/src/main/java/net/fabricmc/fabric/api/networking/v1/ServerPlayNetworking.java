// Stand-in for Fabric API's ServerPlayNetworking: custom packets between the stand-in server and
// the client of the same process. Packets from the client are handled on the server thread.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> HANDLERS = new ConcurrentHashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return HANDLERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        // Ignores the player; Fabric sends to that player.
        ClientPlayNetworking.receive(channel, PacketByteBufs.copy(buf));
    }

    /** Delivers a packet from the client to the player's server-side handler, on the server thread. */
    public static void receive(class_3222 player, class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = HANDLERS.get(channel);
        if (handler == null) return;
        MinecraftServer server = player.field_13995;
        // Fabric runs receivers on the network thread instead.
        server.method_20493(() -> handler.receive(server, player, player.field_13987, buf, (c, b) -> send(player, c, b)));
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
