// Stand-in for Fabric API's ServerTickEvents: fired at the start and end of each server tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * World tick events are absent here, unlike Fabric API's START_WORLD_TICK and END_WORLD_TICK.
 */
public final class ServerTickEvents {
    public static final Event<StartTick> START_SERVER_TICK = new Event<>(StartTick.class, callbacks -> server -> {
        for (StartTick callback : callbacks) callback.onStartTick(server);
    });
    public static final Event<EndTick> END_SERVER_TICK = new Event<>(EndTick.class, callbacks -> server -> {
        for (EndTick callback : callbacks) callback.onEndTick(server);
    });

    @FunctionalInterface
    public interface StartTick {
        void onStartTick(MinecraftServer server);
    }

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }
}
