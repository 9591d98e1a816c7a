// Stand-in for Minecraft 1.20.1's ServerPlayer: a player on the server, with its op level.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final int opLevel;

    public ServerPlayer(ServerLevel level, GameProfile profile, int opLevel) {
        super(level, profile);
        this.opLevel = opLevel;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(m_36316_().getName(), this, m_284548_(), opLevel);
    }
}
