// Stand-in for Fabric API's ServerLifecycleEvents: fired when the server has started and when it stops.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Only SERVER_STARTED and SERVER_STOPPING exist here; Fabric API also has SERVER_STARTING and
 * SERVER_STOPPED.
 */
public final class ServerLifecycleEvents {
    public static final Event<ServerStarted> SERVER_STARTED = new Event<>(ServerStarted.class, callbacks -> server -> {
        for (ServerStarted callback : callbacks) callback.onServerStarted(server);
    });

    public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(ServerStopping.class, callbacks -> server -> {
        for (ServerStopping callback : callbacks) callback.onServerStopping(server);
    });

    @FunctionalInterface
    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStopping {
        void onServerStopping(MinecraftServer server);
    }
}
