// Stand-in for Mojang's brigadier (not served): reads one word of a command.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** The value of the word, or null when the word is not one. */
    T parse(String word);
}
