// Stand-in for Brigadier's IntegerArgumentType: an int no lower than its minimum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandExceptionType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;

    private IntegerArgumentType(int minimum) { this.minimum = minimum; }
    public static IntegerArgumentType integer(int minimum) { return new IntegerArgumentType(minimum); }

    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int value = reader.readInt();
        // Unlike Brigadier, this leaves the cursor past the number on failure.
        if (value < minimum) throw new CommandSyntaxException(new CommandExceptionType() { }, () -> "Integer must not be less than " + minimum + ", found " + value);
        return value;
    }
}
