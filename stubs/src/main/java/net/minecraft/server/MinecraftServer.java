// Stand-in for Minecraft 1.20.1's MinecraftServer: the overworld with its players (the first an
// operator), its commands, its tick, and its entities kept in a world folder.
package net.minecraft.server;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();
    private final Path entitiesFile;

    /** Players join at 0 64 0 looking south, with offline-mode ids. */
    public MinecraftServer(List<String> playerNames, Path worldDir) {
        entitiesFile = worldDir.resolve("entities.dat");
        for (String name : playerNames) {
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            ServerPlayer player = new ServerPlayer(overworld, new GameProfile(id, name), overworld.m_6907_().isEmpty() ? 4 : 0);
            player.m_7678_(0, 64, 0, 0, 0);
            overworld.m_6907_().add(player);
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        // Only the overworld exists in this stub, so the nether and end keys give null, where the
        // game returns their levels.
        return dimension == Level.f_46428_ ? overworld : null;
    }

    /** One server tick, then one tick of the integrated client. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        if (Minecraft.m_91087_() != null) Minecraft.m_91087_().tick();
    }

    /** Writes the overworld's entities' tags, replacing what was there, and prints each. */
    public void saveEntities() {
        List<CompoundTag> tags = new ArrayList<>();
        for (Entity entity : overworld.getEntities()) {
            CompoundTag tag = entity.save(new CompoundTag());
            tags.add(tag);
            System.out.println("[save] " + entity.getType() + " " + tag);
        }
        try {
            Files.createDirectories(entitiesFile.getParent());
            // Unlike the game, which stores entities as NBT in region files, this stub writes one
            // Java-serialized list of tags.
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(entitiesFile))) {
                out.writeObject(tags);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Makes each saved entity from its registered type, loads its tag and adds it to the overworld. */
    @SuppressWarnings("unchecked")
    public void loadEntities() {
        if (!Files.exists(entitiesFile)) return;
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(entitiesFile))) {
            for (CompoundTag tag : (List<CompoundTag>) in.readObject()) {
                Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.getString("id"))).m_20615_(overworld);
                entity.load(tag);
                overworld.m_7967_(entity);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void handleConsoleInput(String command) {
        commands.performCommand(new CommandSourceStack("Server", null, overworld, 4), command);
    }
}
