// Stand-in for Forge 47's ForgeRegistries: the registries the mod adds to, with the game's player type.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Registry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Registry<>();

    static {
        ENTITY_TYPES.register(new ResourceLocation("player"), EntityType.PLAYER);
    }
}
