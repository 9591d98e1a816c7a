/*
 * A server-driven mob that takes on a chosen player's name and gear, watches a target player from
 * a distance at night, and then either vanishes or rushes them. Each tick switches on a synced
 * OBSERVE/APPROACH state. OBSERVE runs at most one branch per tick, in this order of priority: a
 * window hold-and-retreat sequence, a staged door open/close routine, then distance keeping, stare
 * checks, breathing sounds and the observe timeout. initForEncounter must run first, because it
 * sets the target, skin, torch flag and every timer. enableWindowTest or forceDoorHandle can then
 * add a scripted sequence on top.
 */
package net.vellezo.copycat.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.vellezo.copycat.CopycatConfig;
import net.vellezo.copycat.network.ModNetworking;
import net.vellezo.copycat.network.SilenceWhisperPacket;
import net.vellezo.copycat.sound.ModSounds;

public class MimicEntity extends Monster {

    /**
     * Stored as its ordinal in a synced byte and in saved data, so reordering or inserting
     * constants changes what existing values mean.
     */
    public enum State {
        OBSERVE,   // watch from a distance + breathing
        APPROACH   // rush player then vanish
    }

    /**
     * These four synced fields get their starting values in the data-definition override below and
     * are read back through the accessors, so clients see the target, skin, torch flag and state.
     */
    private static final EntityDataAccessor<Optional<UUID>> TARGET_UUID =
            SynchedEntityData.m_135353_(MimicEntity.class, EntityDataSerializers.f_135041_);

    private static final EntityDataAccessor<Optional<UUID>> SKIN_UUID =
            SynchedEntityData.m_135353_(MimicEntity.class, EntityDataSerializers.f_135041_);

    private static final EntityDataAccessor<Boolean> HAS_TORCH =
            SynchedEntityData.m_135353_(MimicEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Byte> STATE =
            SynchedEntityData.m_135353_(MimicEntity.class, EntityDataSerializers.f_135027_);

    // ---- Tunables / timers ----
    private int observeTicks = 0;
    /**
     * Replaced by a random value from the configured range on each initForEncounter, and by the
     * saved value on load, so 200 applies only to a mimic that gets neither.
     */
    private int observeDurationTicks = 200;
    /**
     * Counts consecutive ticks the target spends looking at the mimic; any tick without eye
     * contact resets it to zero.
     */
    private int stareTicks = 0;
    /**
     * Ticks spent rushing; above 160, which is 8 seconds at 20 ticks per second, the rush ends
     * with a plain vanish.
     */
    private int approachTicks = 0;

    // Ambient sound scheduling (in game time)
    private long nextAmbientSoundGameTime = 0L;

    // ---------------------------
    // Window test: stop advancing, then retreat slightly and vanish
    // ---------------------------
    private int windowHoldTicks = 0;      // stand still
    /**
     * Counts down from 60 once the hold ends; reaching zero vanishes the mimic.
     */
    private int windowRetreatTicks = 0;   // short backstep, then vanish
    /**
     * Unit vector pointing away from the player at the moment the hold ended; it stays the zero
     * vector while no retreat is running.
     */
    private Vec3 windowRetreatDir = Vec3.f_82478_;

    // ---------------------------
    // Door handling (open, close, then vanish)
    // ---------------------------
    private boolean didDoorHandle = false;

    /**
     * Lower-half position of the door picked by findNearbyDoor; null whenever no door routine is
     * active.
     */
    private BlockPos doorPos = null;
    /**
     * Counts up in stage 1 as a give-up timeout, and counts down in stages 2 and 3 as wait timers.
     */
    private int doorTimerTicks = 0;
    /**
     * 0=off, 1=walk to door, 2=holding open, 3=closed, waiting to vanish
     */
    private byte doorStage = 0;

    // Whisper before rush
    private boolean didPreRushWhisper = false;

    public MimicEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 0; // no experience reward
        this.m_21557_(false);
    }

    @Override
    protected void m_8097_() {
        // The UUIDs start empty and the state starts as OBSERVE until initForEncounter fills them
        // in.
        super.m_8097_();
        this.f_19804_.m_135372_(TARGET_UUID, Optional.empty());
        this.f_19804_.m_135372_(SKIN_UUID, Optional.empty());
        this.f_19804_.m_135372_(HAS_TORCH, false);
        this.f_19804_.m_135372_(STATE, (byte) State.OBSERVE.ordinal());
    }

    // =========================
    // Public encounter init
    // =========================
    public void initForEncounter(UUID targetUUID, UUID skinUUID) {
        // Same as the three-argument form with no torch.
        initForEncounter(targetUUID, skinUUID, false);
    }

    /**
     * Sends the mimic to a door near the target, if one is found.
     */
    public boolean forceDoorHandle(ServerPlayer target) {
        // Skips the random door-chance roll that observing uses. If this is called before
        // initForEncounter, the door routine is cancelled, because init resets doorStage to 0.
        BlockPos p = findNearbyDoor(target);
        if (p != null) {
            startDoorHandle(p);
            return true;
        }
        return false;
    }

    /**
     * Writes the synced fields first. On the server it then copies the skin player's name and
     * gear, picks the observe length and resets every timer and flag, so a reused entity starts
     * fresh.
     */
    public void initForEncounter(UUID targetUUID, UUID skinUUID, boolean hasTorch) {
        setTargetPlayerUUID(targetUUID);
        setSkinPlayerUUID(skinUUID);
        setHasTorch(hasTorch);

        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel sl) {
            // The skin player has to be in this same level; otherwise the lookup gives null and
            // the "..." name is used instead.
            ServerPlayer skinPlayer = (ServerPlayer) sl.m_46003_(skinUUID);
            if (skinPlayer != null) {
                this.m_6593_(skinPlayer.m_7755_());
                this.m_20340_(true);

                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    // Covers the armour slots plus both hands. Each copied item gets a 0.0 value
                    // for its slot through m_21409_.
                    if (slot.m_20743_() == EquipmentSlot.Type.ARMOR || slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND) {
                        ItemStack copy;
                        // With the torch flag set, the offhand always gets a torch, whatever the
                        // player is holding there.
                        if (slot == EquipmentSlot.OFFHAND && hasTorch) {
                            copy = new ItemStack(Items.f_42000_);
                        } else {
                            copy = skinPlayer.m_6844_(slot);
                        }

                        // An empty player slot leaves the mimic's own slot as it is, rather than
                        // clearing it.
                        if (copy.m_41619_()) {
                            continue;
                        }

                        // A copy is stored, not the player's own stack, so later changes on either
                        // side don't carry over.
                        this.m_8061_(slot, copy.m_41777_());
                        this.m_21409_(slot, 0.0f);
                    }
                }
            } else {
                this.m_6593_(Component.m_237113_("..."));
                this.m_20340_(true);
            }
        }

        RandomSource r = this.m_217043_();
        int min = CopycatConfig.OBSERVE_MIN_TICKS.get();
        // max is raised to min when configured lower, so the range is never empty. With min 100
        // and max 300, min + nextInt(201) gives 100 to 300; the result is then clamped to 20
        // through 6000 ticks.
        int max = Math.max(min, CopycatConfig.OBSERVE_MAX_TICKS.get());

        this.observeDurationTicks = Mth.m_14045_(min + r.m_188503_((max - min) + 1), 20, 6000);
        this.observeTicks = 0;
        this.stareTicks = 0;
        this.approachTicks = 0;

        // Zero lets the first breath play as soon as its random roll passes.
        this.nextAmbientSoundGameTime = 0L;

        this.windowHoldTicks = 0;
        this.windowRetreatTicks = 0;
        this.windowRetreatDir = Vec3.f_82478_;

        this.didDoorHandle = false;
        this.doorPos = null;
        this.doorTimerTicks = 0;
        this.doorStage = 0;

        this.didPreRushWhisper = false;

        setState(State.OBSERVE);
        this.m_21530_();
    }

    /**
     * Enable the window test: stand still for holdTicks, then retreat slightly, then vanish.
     */
    public void enableWindowTest(int holdTicks) {
        // Clamped like the observe length, so for example 5 becomes 20. It only has an effect
        // while in OBSERVE, and initForEncounter clears it, so call this after init.
        this.windowHoldTicks = Mth.m_14045_(holdTicks, 20, 6000);
        this.windowRetreatTicks = 0;
        this.windowRetreatDir = Vec3.f_82478_;
    }

    // =========================
    // Synced accessors
    // =========================
    public void setTargetPlayerUUID(UUID uuid) {
        // Optional.ofNullable means passing null clears the target instead of throwing.
        this.f_19804_.m_135381_(TARGET_UUID, Optional.ofNullable(uuid));
    }

    public Optional<UUID> getTargetPlayerUUID() {
        return this.f_19804_.m_135370_(TARGET_UUID);
    }

    public void setHasTorch(boolean v) {
        this.f_19804_.m_135381_(HAS_TORCH, v);
    }

    public boolean hasTorch() {
        return this.f_19804_.m_135370_(HAS_TORCH);
    }

    public void setSkinPlayerUUID(UUID uuid) {
        this.f_19804_.m_135381_(SKIN_UUID, Optional.ofNullable(uuid));
    }

    public Optional<UUID> getSkinPlayerUUID() {
        return this.f_19804_.m_135370_(SKIN_UUID);
    }

    public State getState() {
        int idx = this.f_19804_.m_135370_(STATE);
        // The clamp maps a bad stored byte to a valid constant; for example 7 becomes APPROACH and
        // -1 becomes OBSERVE.
        idx = Mth.m_14045_(idx, 0, State.values().length - 1);
        return State.values()[idx];
    }

    public void setState(State state) {
        this.f_19804_.m_135381_(STATE, (byte) state.ordinal());
    }

    /**
     * Scales a base volume by the global config multiplier; a base of 0.9 with a multiplier of 0.5
     * gives 0.45.
     */
    private float vol(float base) {
        double mult = CopycatConfig.SOUND_VOLUME_MULT.get();
        return (float) (base * mult);
    }

    // =========================
    // Core tick logic (server)
    // =========================
    @Override
    public void m_8119_() {
        super.m_8119_();
        // The superclass tick runs on both sides, but encounter logic runs only on the server,
        // where the navigation and world changes happen.
        if (this.m_9236_().f_46443_) return;

        // must be night
        if (!this.m_9236_().m_46462_()) {
            doVanish(false);
            return;
        }

        ServerPlayer player = getTargetPlayer();
        // A missing or dead target ends the encounter at once, with none of doVanish's particles,
        // sounds or damage.
        if (player == null || !player.m_6084_()) {
            this.m_146870_();
            return;
        }

        // Runs every tick, so a torch that gets removed is put back on the next tick.
        ensureTorchOffhand();

        // Always try to look at the player
        this.m_21563_().m_24960_(player, 30.0F, 30.0F);

        switch (getState()) {
            case OBSERVE -> tickObserve(player);
            case APPROACH -> tickApproach(player);
        }
    }

    private void ensureTorchOffhand() {
        if (!hasTorch()) return;
        ItemStack off = this.m_6844_(EquipmentSlot.OFFHAND);
        // Only the item type is checked, so a torch stack of any count is left as it is.
        if (off.m_41619_() || off.m_41720_() != Items.f_42000_) {
            this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42000_));
            this.m_21409_(EquipmentSlot.OFFHAND, 0.0f);
        }
    }

    /**
     * observeTicks goes up even on ticks spent in the window or door branches, so the timeout can
     * fire on the first normal tick after them.
     */
    private void tickObserve(ServerPlayer player) {
        this.observeTicks++;

        // ---- Window test freeze/retreat ----
        if (windowHoldTicks > 0) {
            // Navigation is stopped on every hold tick. When the count reaches zero, the retreat
            // direction is fixed once from the positions at that moment.
            windowHoldTicks--;
            this.m_21573_().m_26573_();
            if (windowHoldTicks == 0) {
                // begin small retreat away from player
                windowRetreatTicks = 60; // 3 seconds
                Vec3 dir = this.m_20182_().m_82546_(player.m_20182_());
                // If the mimic stands on the player, the squared length is under 0.0001 and gives
                // no usable direction, so +X is used instead.
                windowRetreatDir = dir.m_82556_() > 0.0001 ? dir.m_82541_() : new Vec3(1, 0, 0);
            }
            return;
        }

        if (windowRetreatTicks > 0) {
            windowRetreatTicks--;
            // The destination is recomputed 12 blocks ahead of the current position on every tick,
            // so the mimic keeps backing off for all 60 ticks instead of stopping at a fixed
            // point.
            Vec3 dest = this.m_20182_().m_82549_(windowRetreatDir.m_82490_(12.0));
            this.m_21573_().m_26519_(dest.f_82479_, dest.f_82480_, dest.f_82481_, 0.85);
            if (windowRetreatTicks == 0) {
                doVanish(false);
            }
            return;
        }

        // ---- Door handling first ----
        if (doorStage != 0) {
            tickDoorHandle(player);
            return;
        }
        // Only a found door sets didDoorHandle. When the roll passes but no door is found, the
        // roll and the search repeat on later ticks.
        if (!didDoorHandle && this.m_217043_().m_188500_() < CopycatConfig.DOOR_HANDLE_CHANCE.get()) {
            BlockPos p = findNearbyDoor(player);
            if (p != null) {
                startDoorHandle(p);
                // Ticked at once so stage 1 begins in this same tick.
                tickDoorHandle(player);
                return;
            }
        }

        // keep distance band
        double dist = this.m_20270_(player);
        // Keeps the mimic between 18 and 90 blocks away. At 10 blocks it heads 12 blocks further
        // off, at 120 it walks toward the player, and at 40 it stands still.
        if (dist < 18.0) {
            Vec3 away = this.m_20182_().m_82546_(player.m_20182_()).m_82541_();
            Vec3 dest = this.m_20182_().m_82549_(away.m_82490_(12.0));
            this.m_21573_().m_26519_(dest.f_82479_, dest.f_82480_, dest.f_82481_, 1.05);
        } else if (dist > 90.0) {
            this.m_21573_().m_5624_(player, 1.0);
        } else {
            this.m_21573_().m_26573_();
        }

        // stare test: sometimes vanish when the player keeps looking at it
        if (isPlayerLookingAtMe(player)) this.stareTicks++;
        else this.stareTicks = 0;

        // After 26 or more consecutive looking ticks, each further tick has a 15% chance to
        // vanish, which works out to about 7 ticks on average.
        if (this.stareTicks > 25) {
            if (this.m_217043_().m_188501_() < 0.15f) {
                doVanish(false);
                return;
            }
        }

        // ambient sound scheduling
        long gt = this.m_9236_().m_46467_();
        // Once the scheduled time has passed, each tick has an 8% chance to breathe. The next
        // breath is then pushed 160 to 359 ticks ahead.
        if (gt >= nextAmbientSoundGameTime && this.m_217043_().m_188501_() < 0.08f) {
            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.MIMIC_BREATH.get(),
                    SoundSource.HOSTILE, vol(0.9f), 0.90f + this.m_217043_().m_188501_() * 0.20f);
            this.nextAmbientSoundGameTime = gt + 160 + this.m_217043_().m_188503_(200);
        }

        if (this.observeTicks >= this.observeDurationTicks) {
            // The pre-rush whisper is left to tickApproach, since it depends on the distance as
            // the mimic closes in.
            if (this.m_217043_().m_188500_() < CopycatConfig.RUSH_CHANCE.get()) {
                startApproach(); // pre-rush whisper happens during APPROACH
            } else {
                doVanish(false);
            }
        }
    }

    private void startApproach() {
        setState(State.APPROACH);
        this.approachTicks = 0;

        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.MIMIC_RUSH.get(),
                SoundSource.HOSTILE, vol(1.25f), 0.90f + this.m_217043_().m_188501_() * 0.20f);
    }

    // =========================
    // Door handling (Observe)
    // =========================
    private void startDoorHandle(BlockPos doorLowerPos) {
        // Set here instead of at the random roll, so forceDoorHandle also blocks later random door
        // attempts.
        this.didDoorHandle = true;

        this.doorStage = 1;
        this.doorPos = doorLowerPos;
        this.doorTimerTicks = 0;

        // walk to door
        this.m_21573_().m_26519_(doorLowerPos.m_123341_() + 0.5, doorLowerPos.m_123342_(), doorLowerPos.m_123343_() + 0.5, 1.05);
    }

    private void tickDoorHandle(ServerPlayer player) {
        // Every cancel path sets doorStage to 0, so tickObserve goes back to normal observing on
        // the next tick.
        if (!(this.m_9236_() instanceof ServerLevel sl)) {
            doorStage = 0;
            doorPos = null;
            return;
        }
        if (doorPos == null) {
            doorStage = 0;
            return;
        }

        // if door disappeared/invalid, cancel
        if (!(sl.m_8055_(doorPos).m_60734_() instanceof DoorBlock)) {
            doorStage = 0;
            doorPos = null;
            return;
        }

        switch (doorStage) {
            case 1 -> {
                // move to door, then open it
                this.m_21573_().m_26519_(doorPos.m_123341_() + 0.5, doorPos.m_123342_(), doorPos.m_123343_() + 0.5, 1.05);

                // Measured to the centre of the door's lower block, and the walk order is
                // re-issued each tick. Within 2.35 blocks the door opens and the mimic holds it
                // for 22 ticks.
                double doorDist = this.m_20182_().m_82554_(new Vec3(doorPos.m_123341_() + 0.5, doorPos.m_123342_() + 0.5, doorPos.m_123343_() + 0.5));
                if (doorDist <= 2.35) {
                    setDoorOpen(sl, doorPos, true);
                    doorStage = 2;
                    doorTimerTicks = 22; // ~1.1s
                } else if (++doorTimerTicks > 600) {
                    // Not reached in 30s: observing resumes, with its timeout.
                    doorStage = 0;
                    doorPos = null;
                }
            }
            case 2 -> {
                this.m_21573_().m_26573_();
                doorTimerTicks--;
                // After the open hold the door closes again, and stage 3 waits a further 12 ticks
                // before vanishing, which is 34 ticks from opening to vanishing.
                if (doorTimerTicks <= 0) {
                    setDoorOpen(sl, doorPos, false); // close it again
                    doorStage = 3;
                    doorTimerTicks = 12; // wait ~0.6s, then vanish
                }
            }
            case 3 -> {
                // stand still
                this.m_21573_().m_26573_();
                doorTimerTicks--;
                if (doorTimerTicks <= 0) {
                    doVanish(false);
                }
            }
            default -> {
            }
        }
    }

    /**
     * Searches a box centred on the player: 33 by 33 blocks horizontally and from 3 below to 4
     * above. 220 random probes come first, then a full scan of 33 × 33 × 8 = 8712 positions. A
     * match on an upper half returns the block below it.
     */
    private BlockPos findNearbyDoor(ServerPlayer player) {
        ServerLevel sl = player.m_284548_();

        BlockPos origin = player.m_20183_();
        int horiz = 16;
        int yMin = -3;
        int yMax = 4;

        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();

        // random probing first (cheaper)
        for (int i = 0; i < 220; i++) {
            int dx = sl.f_46441_.m_188503_(horiz * 2 + 1) - horiz;
            int dz = sl.f_46441_.m_188503_(horiz * 2 + 1) - horiz;
            // nextInt(8) - 3 gives offsets from -3 to 4, which matches the scan range below.
            int dy = sl.f_46441_.m_188503_((yMax - yMin + 1)) + yMin;

            mut.m_122178_(origin.m_123341_() + dx, origin.m_123342_() + dy, origin.m_123343_() + dz);
            BlockState st = sl.m_8055_(mut);

            if (st.m_204336_(BlockTags.f_13103_)) {
                if (st.m_61138_(DoorBlock.f_52730_) && st.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER) {
                    // Returned as an immutable position because the mutable cursor is reused on
                    // every probe.
                    return mut.m_7495_().m_7949_();
                }
                return mut.m_7949_();
            }
        }

        // fallback bounded scan
        for (int dy = yMin; dy <= yMax; dy++) {
            for (int dx = -horiz; dx <= horiz; dx++) {
                for (int dz = -horiz; dz <= horiz; dz++) {
                    mut.m_122178_(origin.m_123341_() + dx, origin.m_123342_() + dy, origin.m_123343_() + dz);
                    BlockState st = sl.m_8055_(mut);
                    if (!st.m_204336_(BlockTags.f_13103_)) continue;

                    if (st.m_61138_(DoorBlock.f_52730_) && st.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER) {
                        return mut.m_7495_().m_7949_();
                    }
                    return mut.m_7949_();
                }
            }
        }
        // Null means no door in the box; callers then leave the door routine off.
        return null;
    }

    private void setDoorOpen(ServerLevel sl, BlockPos doorLowerPos, boolean open) {
        BlockState bsLower = sl.m_8055_(doorLowerPos);
        if (!(bsLower.m_60734_() instanceof DoorBlock)) return;

        // make sure we are on lower half
        if (bsLower.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER) {
            doorLowerPos = doorLowerPos.m_7495_();
            bsLower = sl.m_8055_(doorLowerPos);
            if (!(bsLower.m_60734_() instanceof DoorBlock)) return;
        }

        boolean currentlyOpen = bsLower.m_61143_(DoorBlock.f_52727_);
        // Returning when the door is already in the wanted state avoids a second write and a sound
        // that doesn't match.
        if (currentlyOpen == open) return;

        BlockPos upper = doorLowerPos.m_7494_();
        BlockState bsUpper = sl.m_8055_(upper);

        sl.m_7731_(doorLowerPos, bsLower.m_61124_(DoorBlock.f_52727_, open), 10);
        if (bsUpper.m_60734_() instanceof DoorBlock) {
            sl.m_7731_(upper, bsUpper.m_61124_(DoorBlock.f_52727_, open), 10);
        }

        sl.m_5594_(null, doorLowerPos, open ? SoundEvents.f_12627_ : SoundEvents.f_12626_,
                SoundSource.BLOCKS, vol(1.0f), 0.95f + this.m_217043_().m_188501_() * 0.10f);
    }

    /**
     * Chases at speed 1.65. It can whisper once while closing in, vanishes with damage at the
     * configured distance, and otherwise gives up after 160 ticks.
     */
    private void tickApproach(ServerPlayer player) {
        this.approachTicks++;
        this.m_21573_().m_5624_(player, 1.65);

        double vanishDist = CopycatConfig.VANISH_DISTANCE.get();

        // Optional silence-drop whisper slightly before it reaches the player
        if (!didPreRushWhisper && CopycatConfig.WHISPER_ENABLED.get()) {
            double triggerDist = CopycatConfig.WHISPER_TRIGGER_DISTANCE.get();
            double dist = this.m_20270_(player);

            // For example, with a vanish distance of 2 and a trigger of 8, the whisper fires
            // somewhere between 8 and 2.75 blocks. A rush already inside 2.75 gets no whisper
            // unless the gap grows again.
            if (dist <= triggerDist && dist > vanishDist + 0.75) {
                didPreRushWhisper = true;

                float pitch = 0.85f + this.m_217043_().m_188501_() * 0.25f;
                // The side value falls between -1.5 and 1.5.
                float side = (this.m_217043_().m_188501_() - 0.5f) * 3.0f;

                boolean stop = CopycatConfig.SILENCE_DROP_ENABLED.get();
                // Sent only to the target player.
                ModNetworking.sendSilenceWhisper(
                        player,
                        new SilenceWhisperPacket(vol(1.15f), pitch, 2.5f, side, 2, stop)
                );
            }
        }

        if (this.m_20270_(player) <= vanishDist) {
            doVanish(true);
            return;
        }

        if (this.approachTicks > 160) {
            doVanish(false);
        }
    }

    /**
     * With nearPlayer set it first damages a living target. It then plays the particles and
     * sounds, and removes the entity in either case.
     */
    private void doVanish(boolean nearPlayer) {
        if (!(this.m_9236_() instanceof ServerLevel sl)) {
            this.m_146870_();
            return;
        }

        if (nearPlayer) {
            ServerPlayer target = getTargetPlayer();
            if (target != null && target.m_6084_()) {
                // The configured double is narrowed to a float, and zero or a negative value skips
                // the hit.
                float dmg = (float) (double) CopycatConfig.VANISH_DAMAGE.get();
                if (dmg > 0f) {
                    // The damage is attributed to this mimic as its source.
                    target.m_6469_(target.m_269291_().m_269333_(this), dmg);
                }
            }
        }

        BlockPos pos = this.m_20183_();
        sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                28, 0.25, 0.45, 0.25, 0.01);
        sl.m_8767_(ParticleTypes.f_123783_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                20, 0.25, 0.45, 0.25, 0.01);

        sl.m_5594_(null, pos, ModSounds.MIMIC_VANISH.get(), SoundSource.HOSTILE,
                nearPlayer ? vol(1.35f) : vol(1.0f),
                0.90f + this.m_217043_().m_188501_() * 0.20f);

        // The extra voice line plays only when vanishing next to the player.
        if (nearPlayer) {
            sl.m_5594_(null, pos, ModSounds.MIMIC_HEY.get(), SoundSource.HOSTILE,
                    vol(1.20f), 0.95f + this.m_217043_().m_188501_() * 0.20f);
        }

        this.m_146870_();
    }

    /**
     * Compares the player's view direction with the direction to a point at 75% of the mimic's
     * height. A dot product above 0.965 means within about 15 degrees, and a clear line of sight
     * is also required.
     */
    private boolean isPlayerLookingAtMe(ServerPlayer player) {
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 toMe = this.m_20182_()
                .m_82520_(0.0, this.m_20206_() * 0.75, 0.0)
                .m_82546_(player.m_146892_())
                .m_82541_();

        double dot = look.m_82526_(toMe);
        return dot > 0.965 && player.m_142582_(this);
    }

    private ServerPlayer getTargetPlayer() {
        if (this.m_9236_() instanceof ServerLevel sl) {
            // The UUID is resolved against the current level on every call, so a player in another
            // level counts as missing.
            return (ServerPlayer) getTargetPlayerUUID().map(sl::m_46003_).orElse(null);
        }
        return null;
    }

    // takes no damage; any hit makes it vanish
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any hit vanishes it, including environmental ones, always with the plain non-damaging
        // vanish, and the false return means no damage is applied.
        if (!this.m_9236_().f_46443_) doVanish(false);
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        getTargetPlayerUUID().ifPresent(uuid -> tag.m_128362_("CopycatTarget", uuid));
        getSkinPlayerUUID().ifPresent(uuid -> tag.m_128362_("CopycatSkin", uuid));
        tag.m_128344_("CopycatState", this.f_19804_.m_135370_(STATE));
        tag.m_128405_("CopycatObserveTicks", this.observeTicks);
        tag.m_128405_("CopycatObserveDur", this.observeDurationTicks);
        tag.m_128379_("CopycatTorch", hasTorch());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("CopycatTarget")) setTargetPlayerUUID(tag.m_128342_("CopycatTarget"));
        if (tag.m_128403_("CopycatSkin")) setSkinPlayerUUID(tag.m_128342_("CopycatSkin"));
        if (tag.m_128441_("CopycatState")) this.f_19804_.m_135381_(STATE, tag.m_128445_("CopycatState"));
        // Missing int keys read as 0. An observe length of 0 makes the timeout check fire on the
        // first normal observe tick.
        this.observeTicks = tag.m_128451_("CopycatObserveTicks");
        this.observeDurationTicks = tag.m_128451_("CopycatObserveDur");
        if (tag.m_128441_("CopycatTorch")) this.f_19804_.m_135381_(HAS_TORCH, tag.m_128471_("CopycatTorch"));
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        if (this.m_20067_()) return;

        // Step volume multiplier depends on the current state
        double mult = (this.getState() == State.APPROACH)
                ? CopycatConfig.STEP_VOLUME_MULT_APPROACH.get()
                : CopycatConfig.STEP_VOLUME_MULT_OBSERVE.get();

        if (mult <= 0.0) return; // step sounds muted

        SoundType soundType = state.getSoundType(this.m_9236_(), pos, this);

        float base = 0.15f;
        float vol = base * soundType.m_56773_()
                * (float) mult
                * (float) (double) CopycatConfig.SOUND_VOLUME_MULT.get();
        float pitch = soundType.m_56774_() * (0.90f + this.m_217043_().m_188501_() * 0.20f);

        this.m_5496_(soundType.m_56776_(), vol, pitch);
    }

    /**
     * The ambient, hurt and death sound overrides all return null, so the mob makes no voice
     * sounds of its own.
     */
    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource src) {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return null;
    }
}
