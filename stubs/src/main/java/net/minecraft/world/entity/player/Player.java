// Stand-in for Minecraft 1.20.1's Player: a profile, a name and a player's eye height.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        setUUID(profile.getId());
    }

    public GameProfile m_36316_() {
        return profile;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(profile.getName());
    }

    /**
     * The eye height is fixed at standing height. The game's player eye height drops when
     * crouching, swimming or sleeping.
     */
    @Override
    protected double eyeHeight() {
        return 1.62;
    }
}
