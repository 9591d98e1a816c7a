// Stand-in for Mojang's brigadier (not served): a true or false argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(String word) {
        // Other words give null here, while brigadier's reader throws instead.
        return word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : null;
    }
}
