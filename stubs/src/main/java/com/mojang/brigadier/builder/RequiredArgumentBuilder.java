// Stand-in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    /**
     * Public here, unlike Brigadier's private constructor.
     */
    public RequiredArgumentBuilder(String name, ArgumentType<T> type) { super(name, type); }
    @Override protected RequiredArgumentBuilder<S, T> getThis() { return this; }
}
