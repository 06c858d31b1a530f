// Stand-in for Minecraft's ServerCommandSource (yarn name): who runs a command, where.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_2168 {
    private final class_2165 output;
    private final class_243 position;
    private final class_3218 world;
    private final MinecraftServer server;
    @Nullable private final class_1297 entity;

    public class_2168(class_2165 output, class_243 position, class_3218 world, MinecraftServer server, @Nullable class_1297 entity) {
        this.output = output;
        this.position = position;
        this.world = world;
        this.server = server;
        this.entity = entity;
    }

    public class_3218 method_9225() { return world; }
    public class_243 method_9222() { return position; }
    @Nullable public class_1297 method_9228() { return entity; }

    public class_3222 method_44023() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public void method_9226(class_2561 message, boolean broadcastToOps) {
        // broadcastToOps is ignored here; Minecraft also relays the message to operators.
        output.method_43496(message);
    }
    /**
     * Fixed at 4 here, unlike Minecraft, where it is set per source.
     */
    private int level = 4;
    public boolean method_9259(int level) { return this.level >= level; }
    public class_3222 method_9207() throws CommandSyntaxException { return method_44023(); }
}
