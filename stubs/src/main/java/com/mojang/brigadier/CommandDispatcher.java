// Stand-in for Mojang's brigadier (not served): holds the command trees and runs a typed command.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Walks the trees word by word; a literal wins over an argument, and a node whose requirement
     * the source fails is not there for it.
     */
    public int execute(String input, S source) {
        List<ArgumentBuilder<S, ?>> nodes = roots;
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            Object parsed = null;
            for (ArgumentBuilder<S, ?> child : nodes) {
                Object value = child.getRequirement().test(source) ? child.parse(word) : null;
                if (value != null && (next == null || child instanceof LiteralArgumentBuilder)) {
                    next = child;
                    parsed = value;
                }
            }
            if (next == null) throw new IllegalArgumentException("Unknown or incomplete command");
            if (next instanceof RequiredArgumentBuilder<?, ?> argument) arguments.put(argument.getName(), parsed);
            node = next;
            nodes = next.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new IllegalArgumentException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
