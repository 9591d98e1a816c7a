// Stand-in for Minecraft 1.20.1's ClientLevel: the client's level, which plays local sounds.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public List<Player> m_6907_() {
        // Always empty in this stub, unlike Minecraft, where the client level lists the players it
        // has loaded.
        return List.of();
    }

    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        // Only prints, ignoring source and distanceDelay; Minecraft plays the sound, delayed by
        // distance when asked.
        System.out.println("[client] sound " + sound.getLocation() + " at " + at(x, y, z) + " volume " + volume + " pitch " + pitch);
    }
}
