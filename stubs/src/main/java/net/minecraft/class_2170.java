// Stand-in for Minecraft's CommandManager (yarn name): the server's Brigadier dispatcher.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    /**
     * Starts empty here, so only the callbacks' commands exist; Minecraft's manager also registers
     * the vanilla commands.
     */
    private final CommandDispatcher<class_2168> field_9832 = new CommandDispatcher<>();

    /** As with Fabric API: the command callbacks fire when the dispatcher is made. */
    public class_2170(class_5364 environment, class_7157 registryAccess) {
        net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback.EVENT.invoker().register(field_9832, environment == class_5364.field_25420);
        CommandRegistrationCallback.EVENT.invoker().register(field_9832, registryAccess, environment);
    }

    public CommandDispatcher<class_2168> method_9235() { return field_9832; }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public enum class_5364 {
        field_25419,
        field_25420,
        field_25421
    }
}
