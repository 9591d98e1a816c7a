// Stand-in for Minecraft 1.20.1's LivingEntity: attributes, health, equipment, line of sight.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final RandomSource random = RandomSource.create();
    private float health;

    /** As in the game, a type with no attributes registered for it fails here. */
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        health = (float) getAttributeValue(Attributes.f_22276_);
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public RandomSource m_217043_() {
        return random;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        // The game applies armour, invulnerability ticks and death handling; this stub only lowers
        // health by the raw amount, never below zero.
        health = Math.max(0, health - amount);
        System.out.println("[hurt] " + m_7755_().getString() + " took " + amount + " (health " + health + ")");
        return true;
    }

    /** No solid block on the line between the two eye positions. */
    public boolean m_142582_(Entity other) {
        Vec3 from = m_146892_();
        Vec3 line = other.m_146892_().m_82546_(from);
        double length = Math.sqrt(line.m_82556_());
        // This stub samples every 0.1 blocks, while the game casts one ray against block collision
        // shapes and returns false past 128 blocks or across levels.
        for (double d = 0; d < length; d += 0.1) {
            if (m_9236_().m_8055_(BlockPos.m_274446_(from.m_82549_(line.m_82490_(d / length)))).m_280296_()) return false;
        }
        return true;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(super.toString());
        equipment.forEach((slot, stack) -> {
            if (!stack.m_41619_()) text.append(' ').append(slot.name().toLowerCase()).append('=').append(stack);
        });
        return text.toString();
    }
}
