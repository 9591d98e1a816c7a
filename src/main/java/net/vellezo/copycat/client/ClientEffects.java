/*
 * Holds the client side of the silence-whisper packet. onSilenceWhisper can run a sound-manager
 * call when the packet's stopAllSounds flag is set, then stores the packet and its delay.
 * clientTick must be called once per client tick. It counts the delay down and then plays the
 * whisper sound at a point relative to the local player. The state is static and holds only one
 * whisper, so a new packet replaces one that has not yet played.
 */
package net.vellezo.copycat.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.vellezo.copycat.network.SilenceWhisperPacket;
import net.vellezo.copycat.sound.ModSounds;

public final class ClientEffects {
    private ClientEffects() {}

    /**
     * A value of -1 means no whisper is scheduled.
     */
    private static int whisperDelay = -1;
    private static SilenceWhisperPacket pending = null;

    public static void onSilenceWhisper(SilenceWhisperPacket pkt) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) return;

        if (pkt.stopAllSounds) {
            mc.m_91106_().m_120405_();
        }

        pending = pkt;
        // Negative delays are clamped to 0. Without the clamp, a delay of -5 would be stored as
        // -5, clientTick would treat it as idle, and the whisper would never play.
        whisperDelay = Math.max(0, pkt.delayTicks);
    }

    public static void clientTick() {
        if (whisperDelay < 0 || pending == null) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With no local player, for example after leaving a world, the pending whisper is dropped
        // instead of being kept for later.
        if (player == null) {
            whisperDelay = -1;
            pending = null;
            return;
        }

        // The decrement happens after the check. A delay of 3 returns on three ticks (3 to 2, 2 to
        // 1, 1 to 0) and plays on the fourth, while a delay of 0 plays on the first tick.
        if (whisperDelay-- > 0) return;

        Vec3 look = Vec3.m_82498_(0, player.m_146908_());
        // The whisper is placed 0.5 to 8 blocks behind along the yaw, whatever the pitch, up to 4
        // blocks to either side, and 1.4 blocks above the feet.
        Vec3 behind = look.m_82490_(-Mth.m_14036_(pending.behindDistance, 0.5F, 8.0F));
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_()
                .m_82490_(Mth.m_14036_(pending.sideOffset, -4.0F, 4.0F));
        Vec3 pos = player.m_20182_().m_82520_(0, 1.4D, 0).m_82549_(behind).m_82549_(right);

        player.m_9236_().m_7785_(
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                ModSounds.MIMIC_WHISPER.get(),
                SoundSource.HOSTILE,
                pending.volume, pending.pitch,
                false
        );

        // Both fields are cleared so each packet plays once.
        whisperDelay = -1;
        pending = null;
    }
}
