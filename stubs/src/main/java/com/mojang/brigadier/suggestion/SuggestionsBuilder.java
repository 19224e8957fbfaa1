// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

public class SuggestionsBuilder {
    public final String input;

    /**
     * Start ignored, unlike Brigadier.
     */
    public SuggestionsBuilder(String input, int start) { this.input = input; }
}
