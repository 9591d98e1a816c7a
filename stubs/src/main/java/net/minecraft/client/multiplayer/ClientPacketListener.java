// Stand-in for Minecraft 1.20.1's ClientPacketListener: the client's connection, which knows each
// online player.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public class ClientPacketListener {
    private final ServerLevel level;

    public ClientPacketListener(ServerLevel level) {
        this.level = level;
    }

    public PlayerInfo m_104949_(UUID id) {
        Player player = level.m_46003_(id);
        return player == null ? null : new PlayerInfo(player.m_36316_());
    }
}
