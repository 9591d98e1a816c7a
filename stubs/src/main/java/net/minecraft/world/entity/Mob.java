// Stand-in for Minecraft 1.20.1's Mob: navigation, look control, persistence and spawn set-up.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected int f_21364_;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private boolean persistenceRequired;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (noAi || m_9236_().f_46443_) return;
        navigation.tick();
        lookControl.tick();
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    /** Not kept: nothing in the stand-in drops its gear. */
    public void m_21409_(EquipmentSlot slot, float chance) {
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            SpawnGroupData groupData, CompoundTag tag) {
        // The game also gives a random follow-range bonus and sets left-handedness here; this stub
        // only returns the group data.
        return groupData;
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    /** Items are kept by their id under HandItems and ArmorItems, keyed by slot. */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128379_("NoAI", noAi);
        tag.put("HandItems", new CompoundTag());
        tag.put("ArmorItems", new CompoundTag());
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) tag.getCompound(itemsKey(slot)).putString(slot.name(), stack.toString());
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            String id = tag.getCompound(itemsKey(slot)).getString(slot.name());
            if (!id.isEmpty()) m_8061_(slot, new ItemStack(BuiltInRegistries.ITEM.getValue(new ResourceLocation(id))));
        }
    }

    private static String itemsKey(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? "HandItems" : "ArmorItems";
    }
}
