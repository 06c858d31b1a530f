// Stand-in for Minecraft's BlockPosArgumentType (yarn name): x y z, each absolute or ~relative to the source.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2262 implements ArgumentType<String[]> {
    public static class_2262 method_9698() {
        return new class_2262();
    }

    @Override
    public String[] parse(StringReader reader) throws CommandSyntaxException {
        String[] coordinates = new String[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') throw new CommandSyntaxException("Incomplete (expected 3 coordinates)");
                reader.skip();
            }
            // Only absolute and ~ coordinates are read here; Minecraft also accepts ^ local
            // coordinates.
            boolean relative = reader.canRead() && reader.peek() == '~';
            if (relative) reader.skip();
            String number = relative && (!reader.canRead() || reader.peek() == ' ') ? "0" : String.valueOf(reader.readDouble());
            coordinates[i] = (relative ? "~" : "") + number;
        }
        return coordinates;
    }

    public static class_2338 method_9697(CommandContext<class_2168> context, String name) {
        String[] coordinates = context.getArgument(name, String[].class);
        class_243 origin = context.getSource().method_9222();
        double[] base = {origin.field_1352, origin.field_1351, origin.field_1350};
        double[] value = new double[3];
        for (int i = 0; i < 3; i++) {
            boolean relative = coordinates[i].startsWith("~");
            value[i] = Double.parseDouble(relative ? coordinates[i].substring(1) : coordinates[i]) + (relative ? base[i] : 0);
        }
        return new class_2338(value[0], value[1], value[2]);
    }
}
