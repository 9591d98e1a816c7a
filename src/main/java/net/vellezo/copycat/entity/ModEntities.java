/*
 * Registers the mimic entity type in the copycat namespace through a Forge deferred register,
 * which creates it once the register is attached to the mod event bus.
 */
package net.vellezo.copycat.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "copycat");

    /**
     * Hitbox 0.6 wide and 1.8 tall, client tracking range 96, update interval 3 ticks.
     */
    public static final RegistryObject<EntityType<MimicEntity>> MIMIC =
            ENTITIES.register("mimic", () ->
                    EntityType.Builder.m_20704_(MimicEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.8f)
                            .m_20702_(96)
                            .m_20717_(3)
                            .m_20712_(new ResourceLocation("copycat", "mimic").toString())
            );
}
