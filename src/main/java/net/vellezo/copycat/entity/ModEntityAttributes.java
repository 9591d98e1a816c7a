/*
 * Registers the attribute set for the mimic entity type when the mod event bus fires
 * EntityAttributeCreationEvent. A builder from Monster.m_33035_() gets three values through
 * m_22268_ (20.0, 0.28 and 64.0), and the result of m_22265_() is stored against
 * ModEntities.MIMIC.
 */
package net.vellezo.copycat.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "copycat", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityAttributes {
    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        AttributeSupplier.Builder builder = Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22277_, 64.0D);

        event.put(ModEntities.MIMIC.get(), builder.m_22265_());
    }
}
