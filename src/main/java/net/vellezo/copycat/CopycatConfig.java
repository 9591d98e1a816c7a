/*
 * Declares the common Forge config for the mimic encounter system. Each value field adds one key
 * under the "mimic." path, with a default and an allowed range, to one shared builder. SPEC is
 * built last from that builder and is what the mod registers. Other code reads the settings
 * through these static handles once the config is loaded.
 */
package net.vellezo.copycat;

import net.minecraftforge.common.ForgeConfigSpec;

public class CopycatConfig {
    /**
     * Every define call below goes to this single builder. Forge splits the dotted paths, so all
     * keys land in one "mimic" section of the file.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ENABLE_MIMIC = BUILDER
            .comment("Enable the mimic encounter system")
            .define("mimic.enabled", true);

    /**
     * The default of 0 sits at the bottom of the 0 to 30 range.
     */
    public static final ForgeConfigSpec.IntValue COOLDOWN_DAYS = BUILDER
            .comment("Minimum in-game days between encounters per player")
            .defineInRange("mimic.cooldownDays", 0, 0, 30);

    /**
     * The upper bound equals the default, so 5 is the largest value a config file can set.
     */
    public static final ForgeConfigSpec.IntValue MAX_PER_NIGHT = BUILDER
            .comment("Maximum encounters per night per player")
            .defineInRange("mimic.maxPerNight", 5, 0, 5);

    /**
     * The default of 1000 ticks is 50 seconds. The cap of 6000 ticks is 5 minutes.
     */
    public static final ForgeConfigSpec.IntValue SUNSET_GRACE_TICKS = BUILDER
            .comment("Grace period after night starts before an encounter can roll (ticks). 20 ticks = 1 second")
            .defineInRange("mimic.sunsetGraceTicks", 1000, 0, 6000);

    /**
     * The default of 80 ticks is 4 seconds between rolls. The floor of 20 ticks keeps rolls at
     * least one second apart.
     */
    public static final ForgeConfigSpec.IntValue ROLL_INTERVAL_TICKS = BUILDER
            .comment("How often to roll for an encounter while conditions are met (ticks)")
            .defineInRange("mimic.rollIntervalTicks", 80, 20, 1200);

    public static final ForgeConfigSpec.DoubleValue ROLL_CHANCE = BUILDER
            .comment("Chance per roll to start an encounter (0.0 - 1.0)")
            .defineInRange("mimic.rollChance", 0.08D, 0.0D, 1.0D);

    public static final ForgeConfigSpec.DoubleValue RUSH_CHANCE = BUILDER
            .comment("During an encounter, chance that it rushes the player instead of fading away")
            .defineInRange("mimic.rushChance", 0.20D, 0.0D, 1.0D);

    /**
     * This key and the one below are range-checked separately. Nothing in the spec requires the
     * minimum to stay at or below the maximum.
     */
    public static final ForgeConfigSpec.IntValue SPAWN_MIN_DISTANCE = BUILDER
            .comment("Minimum distance (blocks) from the player to spawn the mimic")
            .defineInRange("mimic.spawnMinDistance", 35, 8, 256);

    public static final ForgeConfigSpec.IntValue SPAWN_MAX_DISTANCE = BUILDER
            .comment("Maximum distance (blocks) from the player to spawn the mimic")
            .defineInRange("mimic.spawnMaxDistance", 70, 8, 512);

    /**
     * At the defaults the watch lasts between 120 and 260 ticks, that is 6 to 13 seconds. The two
     * keys are range-checked separately, just like the spawn distances.
     */
    public static final ForgeConfigSpec.IntValue OBSERVE_MIN_TICKS = BUILDER
            .comment("Minimum time the mimic watches from a distance before deciding (ticks)")
            .defineInRange("mimic.observeMinTicks", 120, 20, 6000);

    public static final ForgeConfigSpec.IntValue OBSERVE_MAX_TICKS = BUILDER
            .comment("Maximum time the mimic watches from a distance before deciding (ticks)")
            .defineInRange("mimic.observeMaxTicks", 260, 20, 6000);

    public static final ForgeConfigSpec.DoubleValue VANISH_DISTANCE = BUILDER
            .comment("Distance (blocks) where the mimic vanishes during a rush")
            .defineInRange("mimic.vanishDistance", 1.15D, 0.5D, 10.0D);

    public static final ForgeConfigSpec.DoubleValue VANISH_DAMAGE = BUILDER
            .comment("Damage dealt to the targeted player when the mimic vanishes at the last moment during a rush")
            .defineInRange("mimic.vanishDamage", 5.0D, 0.0D, 40.0D);

    public static final ForgeConfigSpec.DoubleValue SOUND_VOLUME_MULT = BUILDER
            .comment("Global multiplier applied to the mimic's custom sound volumes (higher = louder)")
            .defineInRange("mimic.soundVolumeMultiplier", 2.5D, 0.0D, 10.0D);

    public static final ForgeConfigSpec.DoubleValue TORCH_CHANCE = BUILDER
            .comment("Chance that the mimic spawns holding a torch in its offhand (helps dynamic lights/shaders)")
            .defineInRange("mimic.torchChance", 0.50D, 0.0D, 1.0D);

    /**
     * The default of 0 means footsteps are silent while the mimic is watching.
     */
    public static final ForgeConfigSpec.DoubleValue STEP_VOLUME_MULT_OBSERVE = BUILDER
            .comment("Footstep volume multiplier while the mimic is watching from a distance. 0 disables footsteps in OBSERVE.")
            .defineInRange("mimic.stepVolumeObserve", 0.0D, 0.0D, 20.0D);

    public static final ForgeConfigSpec.DoubleValue STEP_VOLUME_MULT_APPROACH = BUILDER
            .comment("Footstep volume multiplier while the mimic is rushing the player (higher = louder).")
            .defineInRange("mimic.stepVolumeApproach", 8.0D, 0.0D, 30.0D);

    public static final ForgeConfigSpec.DoubleValue WINDOW_TEST_CHANCE = BUILDER
            .comment("Chance that a new encounter tries to spawn as a \"window test\" (standing outside glass near the player) instead of a far-distance watcher")
            .defineInRange("mimic.windowTestChance", 0.25D, 0.0D, 1.0D);

    /**
     * The default of 80 ticks is a 4 second hold.
     */
    public static final ForgeConfigSpec.IntValue WINDOW_HOLD_TICKS = BUILDER
            .comment("How long the mimic holds position during the window test before backing away (ticks)")
            .defineInRange("mimic.windowHoldTicks", 80, 20, 6000);

    /**
     * This chance applies per tick, so even small values add up over a long watch.
     */
    public static final ForgeConfigSpec.DoubleValue DOOR_HANDLE_CHANCE = BUILDER
            .comment("Chance per OBSERVE tick (very small) that the mimic will perform a \"door handle\" moment if a door is nearby")
            .defineInRange("mimic.doorHandleChance", 0.025D, 0.0D, 1.0D);

    public static final ForgeConfigSpec.BooleanValue WHISPER_ENABLED = BUILDER
            .comment("If true, the mimic can do a pre-rush whisper behind the player")
            .define("mimic.whisperEnabled", true);

    public static final ForgeConfigSpec.DoubleValue WHISPER_TRIGGER_DISTANCE = BUILDER
            .comment("Distance (blocks) during a rush at which the pre-rush whisper can trigger")
            .defineInRange("mimic.whisperTriggerDistance", 12.0D, 2.0D, 40.0D);

    public static final ForgeConfigSpec.BooleanValue SILENCE_DROP_ENABLED = BUILDER
            .comment("If true, the pre-rush whisper can briefly stop currently playing sounds on the client (a sharp \"silence drop\")")
            .define("mimic.silenceDropEnabled", true);

    public static final ForgeConfigSpec.BooleanValue OVERWORLD_ONLY = BUILDER
            .comment("If true, encounters only happen in the Overworld")
            .define("mimic.overworldOnly", true);

    /**
     * SPEC must stay the last field. Java runs static initialisers in the order they appear, so a
     * define placed after this line would be left out of the built spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
