// Stand-in for Minecraft's EntityArgumentType (yarn name): one entity by selector (@s, @p, @e[type=...,limit=1,sort=nearest]), player name or id.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Comparator;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9309() {
        return new class_2186();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int depth = 0;
        // Takes any token up to a space outside brackets, unchecked; Minecraft parses the selector
        // and rejects bad syntax.
        while (reader.canRead() && (depth > 0 || reader.peek() != ' ')) {
            char c = reader.read();
            if (c == '[') depth++;
            if (c == ']') depth--;
        }
        if (reader.getCursor() == start) throw new CommandSyntaxException("Expected entity");
        return reader.getString().substring(start, reader.getCursor());
    }

    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        if (selector.equals("@s")) {
            if (source.method_9228() == null) throw new CommandSyntaxException("No entity was found");
            return source.method_9228();
        }
        List<? extends class_1297> entities = source.method_9225().method_18198(class_5575.method_31795(class_1297.class), e -> matches(selector, e));
        // Picks the nearest match, where Minecraft fails if a selector matches more than one
        // entity.
        return entities.stream().min(Comparator.comparingDouble(e -> e.method_19538().method_1025(source.method_9222())))
                .orElseThrow(() -> new CommandSyntaxException("No entity was found"));
    }

    private static boolean matches(String selector, class_1297 entity) {
        if (selector.equals("@p")) return entity instanceof class_1657;
        if (selector.startsWith("@e")) {
            int type = selector.indexOf("type=");
            if (type < 0) return true;
            String id = selector.substring(type + 5).split("[,\\]]")[0];
            return new class_2960(id).equals(class_2378.field_11145.method_10221(entity.method_5864()));
        }
        return String.valueOf(entity.method_5628()).equals(selector) || entity.method_5845().equals(selector)
                || entity instanceof class_3222 player && player.getName().equals(selector);
    }
}
