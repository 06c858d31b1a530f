// Stand-in for Brigadier's CommandDispatcher: a small working replacement (see README.md).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Drops one leading slash; Brigadier's dispatcher does not, and reports /name as an
        // unknown command.
        if (input.startsWith("/")) {
            input = input.substring(1);
        }
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead() || node == root) {
            if (node != root) {
                if (reader.peek() != ' ') {
                    // Brigadier words this case as 'Expected whitespace to end one argument, but
                    // found trailing data'.
                    throw new CommandSyntaxException("Incorrect argument for command", input, reader.getCursor());
                }
                reader.skip();
            }
            CommandNode<S> next = matchChild(node, reader, source, arguments);
            if (next == null) {
                throw new CommandSyntaxException("Incorrect argument for command", input, reader.getCursor());
            }
            node = next;
        }
        Command<S> command = node.getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", input, reader.getCursor());
        }
        return command.run(new CommandContext<>(source, input, arguments));
    }

    private CommandNode<S> matchChild(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        int end = reader.getString().indexOf(' ', start);
        String word = reader.getString().substring(start, end < 0 ? reader.getString().length() : end);
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && child.canUse(source)
                    && ((LiteralCommandNode<S>) child).getLiteral().equals(word)) {
                reader.setCursor(start + word.length());
                return child;
            }
        }
        if (node == root) {
            throw new CommandSyntaxException("Unknown command", reader.getString(), start);
        }
        CommandSyntaxException parseError = null;
        // The first argument child that parses is kept, with no backtracking; Brigadier tries
        // every child and keeps the best parse.
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode) || !child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            try {
                Object value = ((ArgumentCommandNode<S, ?>) child).getType().parse(reader);
                if (!reader.canRead() || reader.peek() == ' ') {
                    arguments.put(child.getName(), value);
                    return child;
                }
            } catch (CommandSyntaxException e) {
                if (parseError == null) {
                    parseError = e;
                }
            }
        }
        reader.setCursor(start);
        if (parseError != null) {
            throw parseError;
        }
        return null;
    }
}
