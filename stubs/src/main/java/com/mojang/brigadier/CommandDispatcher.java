// Stand-in for Brigadier's CommandDispatcher: runs "literal arg arg ..." down the registered trees.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandExceptionType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();

    /**
     * A second root of the same name replaces the first here; Brigadier's dispatcher merges the
     * new node's children into the existing one.
     */
    public void register(LiteralArgumentBuilder<S> command) { roots.put(command.name, command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        ArgumentBuilder<S, ?> node = roots.get(reader.readUnquotedString());
        Map<String, Object> arguments = new HashMap<>();
        while (node != null && node.requirement.test(source) && reader.canRead()) {
            // Skips one character without checking that it is a space; Brigadier expects
            // whitespace between arguments.
            reader.skip();
            // Only the first child of each node is tried here; Brigadier tries every child and
            // keeps the best parse.
            ArgumentBuilder<S, ?> child = node.children.isEmpty() ? null : node.children.get(0);
            if (child != null) arguments.put(child.name, child.type.parse(reader));
            node = child;
        }
        if (node == null || !node.requirement.test(source) || node.command == null) {
            throw new CommandSyntaxException(new CommandExceptionType() { }, () -> "Unknown or incomplete command");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
