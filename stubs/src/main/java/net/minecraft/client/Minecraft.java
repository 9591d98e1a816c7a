// Stand-in for Minecraft 1.20.1's client (Minecraft): the integrated client of the first player,
// with its local player, sounds, connection, queued work and entity renderers.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft implements Executor {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    private final ServerPlayer host;
    private final SoundManager soundManager = new SoundManager();
    private final ClientPacketListener connection;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public Minecraft(MinecraftServer server) {
        ServerLevel level = server.m_129880_(Level.f_46428_);
        host = level.m_6907_().get(0);
        GameProfile profile = host.m_36316_();
        f_91074_ = new LocalPlayer(new ClientLevel(), profile);
        connection = new ClientPacketListener(level);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        EntityRenderers.PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        soundManager.reload();
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** Work for the client thread, run at the start of its next tick. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        // Each tick the local player copies the server host's position and rotation, while the
        // real client moves its own player.
        f_91074_.m_7678_(host.m_20185_(), host.m_20186_(), host.m_20189_(), host.m_146908_(), host.getXRot());
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        // Both phases are posted back to back with no world ticking between them, unlike the real
        // client tick, which posts START before its work and END after it.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** As in the game, an entity type with no renderer registered fails here. */
    @SuppressWarnings("unchecked")
    public void entityAppeared(Entity entity) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.getType());
        if (renderer == null) throw new IllegalStateException("No entity renderer for " + entity.getType());
        renderer.render(entity);
    }
}
