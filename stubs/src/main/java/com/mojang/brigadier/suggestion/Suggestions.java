// Stand-in for Brigadier's Suggestions.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Suggestions {
    private final List<Suggestion> list;

    private Suggestions(List<Suggestion> list) { this.list = list; }
    /**
     * Unsorted, duplicates kept; Brigadier sorts and dedupes.
     */
    public static Suggestions create(String command, Collection<Suggestion> suggestions) { return new Suggestions(new ArrayList<>(suggestions)); }
    public List<Suggestion> getList() { return list; }
}
