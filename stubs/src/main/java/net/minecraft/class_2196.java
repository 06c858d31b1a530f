// Stand-in for Minecraft's MessageArgumentType (yarn name): the rest of the input as text.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

public class class_2196 implements ArgumentType<String> {
    public static class_2196 method_9340() {
        return new class_2196();
    }

    @Override
    public String parse(StringReader reader) {
        String message = reader.getRemaining();
        reader.setCursor(reader.getString().length());
        return message;
    }

    public static class_2561 method_9339(CommandContext<class_2168> context, String name) {
        // Selectors stay as typed; Minecraft replaces them with entity names.
        return class_2561.method_43470(context.getArgument(name, String.class));
    }
}
