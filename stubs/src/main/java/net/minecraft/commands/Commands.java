// Stand-in for Minecraft 1.20.1's Commands: the server's command dispatcher, and the few vanilla
// commands the stand-in's console offers, in vanilla's syntax.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Commands {
    private static final Pattern EXECUTE = Pattern.compile("execute as (\\S+) run (.+)");
    private static final Pattern TIME = Pattern.compile("time set (\\d+)");
    private static final Pattern TICK = Pattern.compile("tick step (\\d+)");
    private static final Pattern SETBLOCK = Pattern.compile("setblock (-?\\d+) (-?\\d+) (-?\\d+) (\\S+)");
    private static final Pattern TP = Pattern.compile("tp (\\S+) (\\S+) (\\S+) (\\S+)(?: (\\S+) (\\S+))?");
    private static final Pattern ITEM = Pattern.compile("item replace entity (\\S+) (?:weapon|armor)\\.(\\S+) with (\\S+)");
    private static final Pattern DAMAGE = Pattern.compile("damage (\\S+) (\\S+)");

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** The console's commands need op level 2; any other command goes to the dispatcher. */
    public int performCommand(CommandSourceStack source, String command) {
        try {
            // Built-in commands are matched by regular expressions here, not parsed by Brigadier
            // as in Minecraft, so selectors, relative coordinates and named times such as day are
            // not recognised, and a line that matches none of them goes to the dispatcher.
            if (source.m_6761_(2) && vanilla(source, command.trim())) return 1;
            return dispatcher.execute(command, source);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            source.m_81352_(Component.m_237113_("Unknown or incomplete command"));
            return 0;
        }
    }

    private boolean vanilla(CommandSourceStack source, String command) {
        ServerLevel level = source.m_81372_();
        Matcher m;
        if ((m = EXECUTE.matcher(command)).matches()) {
            performCommand(player(level, m.group(1)).createCommandSourceStack(), m.group(2));
        } else if ((m = TIME.matcher(command)).matches()) {
            level.setDayTime(Long.parseLong(m.group(1)));
            reply(source, "Set the time to " + m.group(1));
        } else if ((m = TICK.matcher(command)).matches()) {
            for (int i = Integer.parseInt(m.group(1)); i > 0; i--) level.getServer().tickServer();
        } else if ((m = SETBLOCK.matcher(command)).matches()) {
            Block block = known(BuiltInRegistries.f_256975_.getValue(new ResourceLocation(m.group(4))));
            BlockPos pos = new BlockPos(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            BlockState state = block.defaultBlockState();
            level.m_7731_(pos, state, 3);
            // Minecraft's setblock does not call setPlacedBy; this stub does, so a block set by
            // this command also runs what it does when placed.
            block.setPlacedBy(level, pos, state);
        } else if ((m = TP.matcher(command)).matches()) {
            ServerPlayer player = player(level, m.group(1));
            player.m_7678_(Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)), Double.parseDouble(m.group(4)),
                    m.group(5) == null ? player.m_146908_() : Float.parseFloat(m.group(5)),
                    m.group(6) == null ? player.getXRot() : Float.parseFloat(m.group(6)));
            reply(source, "Teleported " + m.group(1) + " to " + Level.at(player.m_20185_(), player.m_20186_(), player.m_20189_()));
        } else if ((m = ITEM.matcher(command)).matches()) {
            Item item = known(BuiltInRegistries.ITEM.getValue(new ResourceLocation(m.group(3))));
            player(level, m.group(1)).m_8061_(EquipmentSlot.valueOf(m.group(2).toUpperCase(Locale.ROOT)), new ItemStack(item));
            reply(source, "Replaced a slot on " + m.group(1) + " with " + item);
        } else if ((m = DAMAGE.matcher(command)).matches()) {
            String target = m.group(1);
            String type = new ResourceLocation(target).toString();
            List<Entity> targets = new ArrayList<>(level.m_6907_());
            targets.addAll(level.getEntities());
            // A target is a player name or an entity type id, and every match is hit; Minecraft's
            // damage takes one entity chosen by a selector.
            targets.removeIf(e -> e instanceof Player p ? !p.m_36316_().getName().equals(target) : !type.equals(e.getType().toString()));
            if (targets.isEmpty()) throw new IllegalArgumentException("No entity was found");
            for (Entity entity : targets) entity.m_6469_(entity.m_269291_().generic(), Float.parseFloat(m.group(2)));
        } else if (command.equals("save-all")) {
            // Only entities are saved here; Minecraft's save-all saves the whole world.
            level.getServer().saveEntities();
            reply(source, "Saved the game");
        } else {
            return false;
        }
        return true;
    }

    private static ServerPlayer player(ServerLevel level, String name) {
        return level.m_6907_().stream().filter(p -> p.m_36316_().getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player was found"));
    }

    private static <T> T known(T value) {
        if (value == null) throw new IllegalArgumentException("Unknown id");
        return value;
    }

    private static void reply(CommandSourceStack source, String text) {
        source.m_288197_(() -> Component.m_237113_(text), true);
    }
}
