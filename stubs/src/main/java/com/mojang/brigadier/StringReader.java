// Stand-in for Brigadier's StringReader: reads a command's words.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandExceptionType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public boolean canRead() { return cursor < string.length(); }
    public void skip() { cursor++; }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && (Character.isLetterOrDigit(string.charAt(cursor)) || "_-.+".indexOf(string.charAt(cursor)) >= 0)) cursor++;
        return string.substring(start, cursor);
    }

    // No command here quotes its words, so a string is one unquoted word.
    public String readString() { return readUnquotedString(); }

    public int readInt() throws CommandSyntaxException {
        // Reads a whole word here, so "5x" fails and an empty word gives Invalid integer ''.
        // Brigadier reads only digits, '.' and '-', and reports Expected integer when there are
        // none.
        String number = readUnquotedString();
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException(new CommandExceptionType() { }, () -> "Invalid integer '" + number + "'");
        }
    }
}
