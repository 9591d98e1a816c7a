// Stand-in for Minecraft 1.20.1's ServerLevel: the overworld on the server, with its players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    /** The integrated client sees each entity as it appears. */
    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        if (Minecraft.m_91087_() != null) Minecraft.m_91087_().entityAppeared(entity);
        return true;
    }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // The game sends the particles to nearby players and returns how many players it reached;
        // this stub only prints and returns the count.
        System.out.println("[particles] " + type.id() + " x" + count + " at " + at(x, y, z));
        return count;
    }
}
