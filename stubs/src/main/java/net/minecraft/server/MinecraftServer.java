// Stand-in for Minecraft 1.20.1's MinecraftServer: the overworld with its players (the first an
// operator), its commands and its tick.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();

    /** Players join at 0 64 0 looking south, with offline-mode ids. */
    public MinecraftServer(List<String> playerNames) {
        for (String name : playerNames) {
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            ServerPlayer player = new ServerPlayer(overworld, new GameProfile(id, name), overworld.m_6907_().isEmpty() ? 4 : 0);
            player.m_7678_(0, 64, 0, 0, 0);
            overworld.m_6907_().add(player);
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return dimension == Level.f_46428_ ? overworld : null;
    }

    /** One server tick, then one tick of the integrated client. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        if (Minecraft.m_91087_() != null) Minecraft.m_91087_().tick();
    }

    public void handleConsoleInput(String command) {
        commands.performCommand(new CommandSourceStack("Server", null, overworld, 4), command);
    }
}
