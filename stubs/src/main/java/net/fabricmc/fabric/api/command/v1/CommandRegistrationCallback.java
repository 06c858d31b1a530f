// Stand-in for Fabric API's command v1 CommandRegistrationCallback: fires when the server's dispatcher is made.
package net.fabricmc.fabric.api.command.v1;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

@FunctionalInterface
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(CommandRegistrationCallback.class, callbacks -> (dispatcher, dedicated) -> {
        for (CommandRegistrationCallback callback : callbacks) callback.register(dispatcher, dedicated);
    });

    void register(CommandDispatcher<class_2168> dispatcher, boolean dedicated);
}
