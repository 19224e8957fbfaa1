// Stand-in for Minecraft's CommandRuntimeException: a command that fails with a message for its source.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public class CommandRuntimeException extends RuntimeException {
    public CommandRuntimeException(Component message) { super(message.getString()); }
}
