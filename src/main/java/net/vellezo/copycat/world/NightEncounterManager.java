/*
 * Decides on each server tick whether to spawn a mimic near a player, and places it when a roll
 * succeeds. onServerTick keeps a PlayerNightData per player UUID and applies the config gates, a
 * per-day counter, a day cooldown and a roll interval. It then calls spawnMimicFor, which first
 * tries a glass-window spot through findWindowTestSpawn and falls back to a ring search in
 * findSpawnPos. A successful spawn updates the player's count, cooldown day and next roll time.
 */
package net.vellezo.copycat.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.vellezo.copycat.CopycatConfig;
import net.vellezo.copycat.CopycatMod;
import net.vellezo.copycat.entity.MimicEntity;
import net.vellezo.copycat.entity.ModEntities;

public class NightEncounterManager {
    /**
     * There is one shared instance behind a private constructor, and onServerTick is an instance
     * method, so this instance must be registered on an event bus.
     */
    public static final NightEncounterManager INSTANCE = new NightEncounterManager();

    /**
     * lastDaySeen starts at -1, so the first day index seen for a player differs from it and
     * triggers the nightly reset.
     */
    private static class PlayerNightData {
        long nextAllowedDay = 0L;
        long lastDaySeen = -1;
        int encountersThisNight = 0;
        long nextRollGameTime = 0L;
    }

    private final Map<UUID, PlayerNightData> perPlayer = new HashMap<>();

    private NightEncounterManager() {
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires for both START and END, so filtering to END runs the logic once per
        // server tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!CopycatConfig.ENABLE_MIMIC.get()) return;

        MinecraftServer server = event.getServer();
        if (server == null) return;

        ServerLevel level = server.m_129880_(Level.f_46428_);
        if (level == null) return;

        // day is the quotient of m_46468_() by 24000 and tod is the remainder, so a value of 37500
        // gives day 1 and tod 13500.
        long day = level.m_46468_() / 24000L;
        long tod = level.m_46468_() % 24000L;

        if (!level.m_46462_()) return;

        long NIGHT_START = 13000L;
        // With SUNSET_GRACE_TICKS set to 500, tod must reach 13500 before any roll, so a tod of
        // 13400 returns early.
        if (tod < (NIGHT_START + CopycatConfig.SUNSET_GRACE_TICKS.get())) return;

        for (ServerPlayer player : level.m_6907_()) {
            if (!player.m_6084_()) continue;
            if (player.m_5833_()) continue;
            if (CopycatConfig.OVERWORLD_ONLY.get() && player.m_9236_().m_46472_() != Level.f_46428_) continue;

            PlayerNightData data = perPlayer.computeIfAbsent(player.m_20148_(), u -> new PlayerNightData());

            // A new day index resets the count and the roll timer, so MAX_PER_NIGHT counts
            // encounters per day index.
            if (data.lastDaySeen != day) {
                data.lastDaySeen = day;
                data.encountersThisNight = 0;
                data.nextRollGameTime = 0L;
            }

            if (data.encountersThisNight >= CopycatConfig.MAX_PER_NIGHT.get()) continue;
            // After a spawn on day 5 with COOLDOWN_DAYS set to 3, rolls resume on day 8.
            if (day < data.nextAllowedDay) continue;

            long gt = level.m_46467_();
            if (gt < data.nextRollGameTime) continue;
            // The timer moves forward before the chance check, so a failed roll and a failed spawn
            // both wait a full interval; with gt at 100000 and an interval of 1200, the next roll
            // is at 101200.
            data.nextRollGameTime = gt + CopycatConfig.ROLL_INTERVAL_TICKS.get();

            // The roll passes only when the draw is at or below ROLL_CHANCE.
            if (level.m_213780_().m_188500_() > CopycatConfig.ROLL_CHANCE.get()) continue;

            if (spawnMimicFor(level, player)) {
                data.encountersThisNight++;
                data.nextAllowedDay = day + CopycatConfig.COOLDOWN_DAYS.get();
                // A successful spawn overrides the interval set above and pushes the next roll
                // 24000 ticks ahead.
                data.nextRollGameTime = gt + 24000L;
            }
        }
    }

    /**
     * Returns false without adding anything if no position is found or m_20615_ gives null;
     * otherwise it places, configures and adds the mimic and returns true.
     */
    public boolean spawnMimicFor(ServerLevel level, ServerPlayer player) {
        RandomSource random = level.m_213780_();
        BlockPos origin = player.m_20183_();

        int minD = CopycatConfig.SPAWN_MIN_DISTANCE.get();
        // If the configured maximum is below the minimum, it is clamped up to it, which fixes the
        // distance at minD.
        int maxD = Math.max(minD, CopycatConfig.SPAWN_MAX_DISTANCE.get());

        BlockPos spawnPos = null;
        boolean windowTest = false;

        // If the window search fails, windowTest stays false and the ring search below runs
        // instead.
        if (random.m_188500_() < CopycatConfig.WINDOW_TEST_CHANCE.get()) {
            spawnPos = findWindowTestSpawn(level, player, random);
            if (spawnPos != null) windowTest = true;
        }

        if (spawnPos == null) {
            spawnPos = findSpawnPos(level, origin, random, minD, maxD);
        }

        if (spawnPos == null) return false;

        MimicEntity mimic = ModEntities.MIMIC.get().m_20615_(level);
        if (mimic == null) return false;

        // Adding 0.5 to x and z centres the mimic on the block, and the fourth argument is
        // m_188501_() scaled by 360.
        mimic.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, random.m_188501_() * 360f, 0f);

        // Prefer another player's skin when more than one player is online
        ServerPlayer skinPlayer = player;
        if (level.m_6907_().size() > 1) {
            ArrayList<ServerPlayer> others = new ArrayList<>();
            for (ServerPlayer p : level.m_6907_()) {
                // Players are compared by UUID, so the target is excluded from the list; with one
                // player online, skinPlayer stays the target.
                if (!p.m_20148_().equals(player.m_20148_())) others.add(p);
            }
            if (!others.isEmpty()) {
                skinPlayer = others.get(random.m_188503_(others.size()));
            }
        }

        boolean hasTorch = random.m_188500_() < CopycatConfig.TORCH_CHANCE.get();
        mimic.initForEncounter(player.m_20148_(), skinPlayer.m_20148_(), hasTorch);
        if (windowTest) {
            // Window-test mode is enabled only for spots that came from findWindowTestSpawn.
            mimic.enableWindowTest(CopycatConfig.WINDOW_HOLD_TICKS.get());
        }
        mimic.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);

        level.m_7967_(mimic);

        CopycatMod.LOGGER.debug("Spawned mimic for {} at {}", player.m_36316_().getName(), spawnPos);
        return true;
    }

    /**
     * Makes up to 24 attempts at a random point in a ring around center, and returns null if none
     * of them passes.
     */
    private static BlockPos findSpawnPos(ServerLevel level, BlockPos center, RandomSource random, int minD, int maxD) {
        for (int attempt = 0; attempt < 24; attempt++) {
            double angle = random.m_188500_() * Math.PI * 2.0;
            // With minD 20, maxD 40 and draws of 0.25 for the angle and 0.5 for the distance, the
            // angle is π/2 and dist is 30, which gives an x offset of 0 and a z offset of +30.
            double dist = minD + random.m_188500_() * (maxD - minD);

            int x = center.m_123341_() + (int) Math.round(Math.cos(angle) * dist);
            int z = center.m_123343_() + (int) Math.round(Math.sin(angle) * dist);

            // The MOTION_BLOCKING_NO_LEAVES heightmap sets y, so leaves do not count as the
            // surface.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);

            if (!level.m_46859_(pos)) continue;
            if (!level.m_46859_(pos.m_7494_())) continue;

            if (!level.m_8055_(pos.m_7495_()).m_280296_()) continue;

            // Brightly lit spots are usually rejected
            int light = level.m_46803_(pos);
            // A light level of 10 or less always passes; above 10, the spot survives only when the
            // draw is 0.75 or more.
            if (light > 10 && random.m_188501_() < 0.75f) continue;

            return pos;
        }
        return null;
    }

    // Looks for a glass block near the player with air on both sides and returns the air block on the far side
    private static BlockPos findWindowTestSpawn(ServerLevel level, ServerPlayer player, RandomSource random) {
        BlockPos origin = player.m_20183_();
        int radius = 10;
        // Each attempt offsets the player's position by m_188503_(21) - 10 on x and z and by
        // m_188503_(6) - 2 on y.
        for (int attempt = 0; attempt < 80; attempt++) {
            int dx = random.m_188503_(radius * 2 + 1) - radius;
            int dz = random.m_188503_(radius * 2 + 1) - radius;
            int dy = random.m_188503_(6) - 2;
            BlockPos glassPos = origin.m_7918_(dx, dy, dz);
            BlockState state = level.m_8055_(glassPos);
            if (state.m_60795_()) continue;
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
            if (id == null) continue;
            String path = id.m_135815_();
            // Any block whose registry path contains "glass" matches, so a path such as glass_pane
            // also counts.
            if (!path.contains("glass")) continue;
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos a = glassPos.m_121945_(dir);
                BlockPos b = glassPos.m_121945_(dir.m_122424_());
                boolean aAir = level.m_8055_(a).m_60795_();
                boolean bAir = level.m_8055_(b).m_60795_();
                if (!aAir || !bAir) continue;
                double da = a.m_123331_(origin);
                double db = b.m_123331_(origin);
                // The air block nearer the player is taken as inside and the other as outside, and
                // a tie goes to a.
                BlockPos inside = da <= db ? a : b;
                BlockPos outside = (inside == a) ? b : a;
                // Inside must be within 36 by m_123331_, and outside must be at least 16 by the
                // same measure.
                if (inside.m_123331_(origin) > 36.0D) continue;
                if (outside.m_123331_(origin) < 16.0D) continue;
                if (!level.m_8055_(outside.m_7495_()).m_280296_()) continue;
                if (!level.m_46859_(outside.m_7494_())) continue;
                int light = level.m_46803_(outside);
                // This light cutoff is 11, one higher than the cutoff in findSpawnPos.
                if (light > 11 && random.m_188501_() < 0.75f) continue;
                // The far-side air block is returned, so the mimic stands on the opposite side of
                // the glass from the player.
                return outside;
            }
        }
        return null;
    }
}
