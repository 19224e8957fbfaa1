/*
 * Builds the /proficiency <proficiency> <level> command, which sets the running player's level in
 * one proficiency and sends the updated capability to that player's client. The proficiency is
 * taken as a plain word and is resolved against Proficiencies.all() only when the command runs,
 * using the same identifier match as ProficiencyArgumentType.parse. The nested argument type also
 * lists every identifier as a suggestion. create is registered from
 * ProficiencyEvents.registerCommands.
 */
package com.calbevo.proficiency;

import com.calbevo.proficiency.capability.PlayerProficiencies;
import com.calbevo.proficiency.data.Proficiencies;
import com.calbevo.proficiency.data.Proficiency;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandExceptionType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class ProficiencyCommand  {

    /**
     * Resolves a proficiency by a linear search over Proficiencies.all(). If two entries share an
     * identifier, the first one in that list wins.
     */
    public static class ProficiencyArgumentType implements ArgumentType<Proficiency> {

        @Override
        public Proficiency parse(StringReader reader) throws CommandSyntaxException {
            // readString accepts either an unquoted word or a quoted string, so identifiers
            // containing spaces can be typed inside quotes.
            String str = reader.readString();
            return Proficiencies.all().stream().filter(p -> p.identifier().equals(str)).findFirst().orElseThrow(() -> new CommandSyntaxException(new CommandExceptionType() {}, Component.m_237113_("No such proficiency")));
        }

        @Override
        public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
            // Every identifier is offered whatever has been typed so far. Each suggestion's range
            // starts at 0 and spans the identifier's own length, not the builder's start position.
            List<Suggestion> list = Proficiencies.all()
                    .stream()
                    .map(Proficiency::identifier)
                    .map(str -> new Suggestion(new StringRange(0, str.length()), str))
                    .toList();

            return CompletableFuture.supplyAsync(() -> Suggestions.create("proficiency", list));
        }
    }

    public static LiteralArgumentBuilder<CommandSourceStack> create(){
        var builder = LiteralArgumentBuilder.<CommandSourceStack>literal("proficiency");
        return builder
                .requires(cs -> cs.m_6761_(2))
                .then(Commands.m_82129_("proficiency", StringArgumentType.word())
                .then(Commands.m_82129_("level", IntegerArgumentType.integer(0)).executes((cc) -> {
                    var source = cc.getSource();
                    var entity = source.m_81373_();
                    // Only a ServerPlayer entity source has any effect. For any other source the
                    // body does nothing and still returns 0.
                    if(entity instanceof ServerPlayer player){
                        // If the player has no PlayerProficiencies capability, nothing is set and
                        // nothing is sent.
                        player.getCapability(PlayerProficiencies.CAPABILITY).ifPresent((cap) -> {
                            String profName = cc.getArgument("proficiency", String.class);
                            Proficiency prof;
                            // Because the argument is a plain word, an unknown identifier is only
                            // caught here. The checked CommandSyntaxException is rethrown as the
                            // unchecked CommandRuntimeException because this lambda cannot throw
                            // checked exceptions.
                            try {
                                prof = Proficiencies.all()
                                        .stream()
                                        .filter(p -> p.identifier().equals(profName))
                                        .findFirst()
                                        .orElseThrow(() -> new CommandSyntaxException(new CommandExceptionType() {}, Component.m_237113_("No such proficiency")));
                            } catch (CommandSyntaxException e){
                                throw new CommandRuntimeException(Component.m_237113_(e.getMessage()));
                            }
                            // The given level is stored with 0 as the second Progress value. For
                            // example, a level argument of 5 stores Progress(5, 0) and replaces
                            // any earlier progress for that proficiency.
                            cap.setProgress(prof, new Proficiency.Progress(cc.getArgument("level", Integer.class), 0));
                            // Sends the whole capability to this player only, so their client copy
                            // matches the server after the change.
                            ProficiencyMod.NETWORK.send(PacketDistributor.PLAYER.with(() -> player), new ProficiencyUpdatePacket(cap));
                        });
                    }
                    // Returns 0 on every path, whether or not anything was changed.
                    return 0;
                })));
    }
}
