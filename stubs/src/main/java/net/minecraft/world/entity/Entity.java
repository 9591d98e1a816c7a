// Stand-in for Minecraft 1.20.1's Entity: position, look, name, synced data, sounds and saving.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private boolean removed;
    private Component customName;
    private double walked;
    private int nextStep = 1;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    public void m_8119_() {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274446_(m_20182_());
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        setRot(yRot, xRot);
    }

    public float m_20206_() {
        return type.getHeight();
    }

    protected double eyeHeight() {
        return m_20206_() * 0.85;
    }

    public Vec3 m_146892_() {
        return m_20182_().m_82520_(0, eyeHeight(), 0);
    }

    public Vec3 m_20154_() {
        return Vec3.m_82498_(xRot, yRot);
    }

    public float m_20270_(Entity other) {
        return (float) m_20182_().m_82554_(other.m_20182_());
    }

    /**
     * Walks to (x, z) on the surface, playing a step sound for each whole block walked.
     */
    public void walkTo(double x, double z) {
        walked += Math.hypot(x - this.x, z - this.z);
        this.x = x;
        this.z = z;
        this.y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x), (int) Math.floor(z));
        for (; walked >= nextStep; nextStep++) {
            BlockPos below = m_20183_().m_7495_();
            m_7355_(below, level.m_8055_(below));
        }
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        SoundType sound = state.getSoundType(level, pos, this);
        m_5496_(sound.m_56776_(), sound.m_56773_() * 0.15f, sound.m_56774_());
    }

    public boolean m_20067_() {
        // Always false in this stub, where the game reads a synced flag that its silent setter
        // changes.
        return false;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // The game plays the sound in the entity's own sound category, which is hostile for
        // monsters; this stub always uses neutral.
        if (!m_20067_()) level.playSound(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    public Component m_7755_() {
        // Without a custom name, the game gives the type's translated name, while this stub gives
        // its registry id.
        return m_8077_() ? customName : Component.m_237113_(type.toString());
    }

    public void m_6593_(Component name) {
        customName = name;
    }

    public boolean m_8077_() {
        return customName != null;
    }

    /** Not kept: the stand-in's renderer shows the name tag of any entity with a custom name. */
    public void m_20340_(boolean visible) {
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_146870_() {
        if (removed) return;
        removed = true;
        System.out.println("[entity] removed " + this);
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** The type's id, position, rotation, UUID and custom name, then what the entity adds. */
    public CompoundTag save(CompoundTag tag) {
        // The game keeps position and rotation as Pos and Rotation lists and the name as JSON
        // text; this stub uses separate keys and plain text.
        tag.putString("id", type.toString());
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.putString("CustomName", customName.getString());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7678_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
        uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.getString("CustomName"));
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return type + " '" + m_7755_().getString() + "' at " + Level.at(x, y, z);
    }
}
