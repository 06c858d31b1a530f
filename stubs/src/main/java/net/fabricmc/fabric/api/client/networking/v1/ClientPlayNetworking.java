// Stand-in for Fabric API's ClientPlayNetworking: custom packets between the client and the
// stand-in server of the same process. Packets from the server are handled on the client's network thread.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> HANDLERS = new ConcurrentHashMap<>();
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Netty Client IO");
        thread.setDaemon(true);
        return thread;
    });
    /** Where the client's packets go: set by the host when the client connects. */
    public static volatile BiConsumer<class_2960, class_2540> toServer = (channel, buf) -> { };
    /** The client's end of the connection: set by the host when the client connects. */
    public static volatile class_634 handler;

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return HANDLERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        toServer.accept(channel, PacketByteBufs.copy(buf));
    }

    /** As the client's network thread does: packets from the server are handled there, in order. */
    public static void receive(class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = HANDLERS.get(channel);
        if (receiver != null) NETWORK.execute(() -> receiver.receive(class_310.method_1551(), handler, buf, ClientPlayNetworking::send));
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
