/*
 * Carries a whisper cue of six values to a client. encode writes four floats, then an int through
 * m_130130_, then a boolean, and decode reads them back in that same order. handle queues the work
 * onto the main thread and calls ClientEffects.onSilenceWhisper only when running on Dist.CLIENT.
 */
package net.vellezo.copycat.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.vellezo.copycat.client.ClientEffects;

public class SilenceWhisperPacket {
    public final float volume;
    public final float pitch;
    public final float behindDistance;
    public final float sideOffset;
    public final int delayTicks;
    public final boolean stopAllSounds;

    public SilenceWhisperPacket(float volume, float pitch, float behindDistance, float sideOffset, int delayTicks, boolean stopAllSounds) {
        this.volume = volume;
        this.pitch = pitch;
        this.behindDistance = behindDistance;
        this.sideOffset = sideOffset;
        this.delayTicks = delayTicks;
        this.stopAllSounds = stopAllSounds;
    }

    public static void encode(SilenceWhisperPacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.volume);
        buf.writeFloat(msg.pitch);
        buf.writeFloat(msg.behindDistance);
        buf.writeFloat(msg.sideOffset);
        buf.m_130130_(msg.delayTicks);
        buf.writeBoolean(msg.stopAllSounds);
    }

    /**
     * The reads must mirror encode field for field, because swapping any two of them would shift
     * every value read after that point.
     */
    public static SilenceWhisperPacket decode(FriendlyByteBuf buf) {
        float volume = buf.readFloat();
        float pitch = buf.readFloat();
        float behindDistance = buf.readFloat();
        float sideOffset = buf.readFloat();
        int delayTicks = buf.m_130242_();
        boolean stopAll = buf.readBoolean();
        return new SilenceWhisperPacket(volume, pitch, behindDistance, sideOffset, delayTicks, stopAll);
    }

    public static void handle(SilenceWhisperPacket msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        // The nested supplier means ClientEffects is only reached on Dist.CLIENT, so a dedicated
        // server can load this class without the client-only code.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientEffects.onSilenceWhisper(msg)));
        // The packet is marked handled at once, while the queued work runs later on the main
        // thread.
        ctx.setPacketHandled(true);
    }
}
