/*
 * Sets up one Forge SimpleChannel named copycat:main and registers SilenceWhisperPacket on it with
 * its encoder, decoder and main-thread handler. register() has to run before anything is sent, and
 * sendSilenceWhisper then delivers a packet to a single ServerPlayer through
 * PacketDistributor.PLAYER.
 */
package net.vellezo.copycat.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetworking {
    private static final String PROTOCOL = "1";

    /**
     * Both the client and the server check accept only the exact string "1", so a peer with any
     * other PROTOCOL value fails the version check.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("copycat", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private static boolean registered = false;

    private ModNetworking() {
    }

    public static void register() {
        // The flag turns repeat calls into no-ops, so message id 0 is not registered a second
        // time.
        if (registered) return;
        registered = true;

        // Ids come from counting up from 0 in the order of registration, so inserting a message
        // ahead of SilenceWhisperPacket would change its id.
        int id = 0;

        CHANNEL.messageBuilder(SilenceWhisperPacket.class, id++)
                .encoder(SilenceWhisperPacket::encode)
                .decoder(SilenceWhisperPacket::decode)
                .consumerMainThread(SilenceWhisperPacket::handle)
                .add();
    }

    public static void sendSilenceWhisper(ServerPlayer target, SilenceWhisperPacket pkt) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), pkt);
    }
}
