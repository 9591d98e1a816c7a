// Stand-in for Minecraft 1.20.1's PlayerInfo: an online player's tab-list entry; with no skin
// server, a player's skin is named after the player.
package net.minecraft.client.multiplayer;

import java.util.Locale;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public ResourceLocation m_105337_() {
        return new ResourceLocation("skins/" + profile.getName().toLowerCase(Locale.ROOT));
    }
}
