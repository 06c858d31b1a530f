// Stand-in for Minecraft's BlockStateArgumentType (yarn name): a block id read as its default state.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2257 implements ArgumentType<class_2247> {
    public static class_2257 method_9653() { return new class_2257(); }

    public class_2247 method_9654(StringReader reader) throws CommandSyntaxException {
        return parse(reader);
    }

    @Override
    public class_2247 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ' && reader.peek() != '[') reader.skip();
        // Reads only the block id and returns its default state, unlike Minecraft, which also
        // parses [properties] and {nbt}.
        String id = reader.getString().substring(start, reader.getCursor());
        class_2248 block = class_2378.field_11146.method_10223(new class_2960(id));
        if (block == null) throw new CommandSyntaxException("Unknown block type '" + id + "'", reader.getString(), start);
        return new class_2247(block.method_9564());
    }
}
