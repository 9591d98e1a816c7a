/*
 * Registers the copycat command tree and, on each run, picks a spot near the calling player,
 * builds a mimic, picks its skin player and torch, applies any window or door behaviour, adds it
 * to the level and reports back. register maps every command path onto summon with a fixed rush
 * flag, torch mode and special mode, and summon picks one of three spot finders from the special
 * mode. The window finder may return null, and summon then uses the default finder. The close
 * finder falls back to the default finder on its own once its attempts run out.
 */
package net.vellezo.copycat.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import java.util.ArrayList;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.vellezo.copycat.CopycatConfig;
import net.vellezo.copycat.entity.MimicEntity;
import net.vellezo.copycat.entity.ModEntities;

public class CopycatCommands {

    /**
     * RANDOM leaves the torch to a roll against the configured chance in summon; the other two
     * force it on or off.
     */
    private enum TorchMode { RANDOM, TORCH, NOTORCH }
    /**
     * NORMAL is the only mode in which a rush request takes effect; WINDOW and DOOR each trigger
     * their own mimic behaviour after spawning.
     */
    private enum SpecialMode { NORMAL, WINDOW, DOOR }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The tree has two sibling branches under copycat. The summon word always passes rush
        // false, while the bool argument named rush passes its parsed value. Under each, an
        // optional torch or notorch word, then an optional window or door word, pick the modes,
        // and a word left out means RANDOM or NORMAL. For example, copycat true torch door calls
        // summon with rush true, TORCH and DOOR, though summon then clears rush because of the
        // door mode.
        dispatcher.register(
                Commands.m_82127_("copycat")
                        .requires(cs -> cs.m_6761_(2))
                        .then(
                                Commands.m_82127_("summon")
                                        .executes(ctx -> summon(ctx.getSource(), false, TorchMode.RANDOM, SpecialMode.NORMAL))
                                        .then(Commands.m_82127_("window")
                                                .executes(ctx -> summon(ctx.getSource(), false, TorchMode.RANDOM, SpecialMode.WINDOW))
                                        )
                                        .then(Commands.m_82127_("door")
                                                .executes(ctx -> summon(ctx.getSource(), false, TorchMode.RANDOM, SpecialMode.DOOR))
                                        )
                                        .then(Commands.m_82127_("torch")
                                                .executes(ctx -> summon(ctx.getSource(), false, TorchMode.TORCH, SpecialMode.NORMAL))
                                                .then(Commands.m_82127_("window")
                                                        .executes(ctx -> summon(ctx.getSource(), false, TorchMode.TORCH, SpecialMode.WINDOW))
                                                )

                                                .then(Commands.m_82127_("door")
                                                        .executes(ctx -> summon(ctx.getSource(), false, TorchMode.TORCH, SpecialMode.DOOR))
                                                )
                                        )
                                        .then(Commands.m_82127_("notorch")
                                                .executes(ctx -> summon(ctx.getSource(), false, TorchMode.NOTORCH, SpecialMode.NORMAL))
                                                .then(Commands.m_82127_("window")
                                                        .executes(ctx -> summon(ctx.getSource(), false, TorchMode.NOTORCH, SpecialMode.WINDOW))
                                                )
                                                .then(Commands.m_82127_("door")
                                                        .executes(ctx -> summon(ctx.getSource(), false, TorchMode.NOTORCH, SpecialMode.DOOR))
                                                )
                                        )
                        )
                        .then(
                                Commands.m_82129_("rush", BoolArgumentType.bool())
                                        .executes(ctx -> summon(ctx.getSource(), BoolArgumentType.getBool(ctx, "rush"), TorchMode.RANDOM, SpecialMode.NORMAL))
                                        .then(Commands.m_82127_("window")
                                                .executes(ctx -> summon(ctx.getSource(), BoolArgumentType.getBool(ctx, "rush"), TorchMode.RANDOM, SpecialMode.WINDOW))
                                        )
                                        .then(Commands.m_82127_("door")
                                                .executes(ctx -> summon(ctx.getSource(), BoolArgumentType.getBool(ctx, "rush"), TorchMode.RANDOM, SpecialMode.DOOR))
                                        )
                                        .then(Commands.m_82127_("torch")
                                                .executes(ctx -> summon(ctx.getSource(), BoolArgumentType.getBool(ctx, "rush"), TorchMode.TORCH, SpecialMode.NORMAL))
                                                .then(Commands.m_82127_("window")
                                                        .executes(ctx -> summon(ctx.getSource(), BoolArgumentType.getBool(ctx, "rush"), TorchMode.TORCH, SpecialMode.WINDOW))
                                                )
                                                .then(Commands.m_82127_("door")
                                                        .executes(ctx -> summon(ctx.getSource(), BoolArgumentType.getBool(ctx, "rush"), TorchMode.TORCH, SpecialMode.DOOR))
                                                )
                                        )
                                        .then(Commands.m_82127_("notorch")
                                                .executes(ctx -> summon(ctx.getSource(), BoolArgumentType.getBool(ctx, "rush"), TorchMode.NOTORCH, SpecialMode.NORMAL))
                                                .then(Commands.m_82127_("window")
                                                        .executes(ctx -> summon(ctx.getSource(), BoolArgumentType.getBool(ctx, "rush"), TorchMode.NOTORCH, SpecialMode.WINDOW))
                                                )
                                                .then(Commands.m_82127_("door")
                                                        .executes(ctx -> summon(ctx.getSource(), BoolArgumentType.getBool(ctx, "rush"), TorchMode.NOTORCH, SpecialMode.DOOR))
                                                )
                                        )
                        )
        );
    }

    private static int summon(CommandSourceStack source, boolean rush, TorchMode torchMode, SpecialMode mode) {
        ServerPlayer player = source.m_230896_();
        // A source that yields no player makes the command do nothing and return 0, so no spot is
        // searched and no entity is built.
        if (player == null) return 0;

        ServerLevel level = source.m_81372_();
        RandomSource random = level.m_213780_();

        BlockPos spawn;
        if (mode == SpecialMode.WINDOW) {
            BlockPos windowSpawn = findWindowTestSpawn(level, player, random);
            // A window spot needs nearby glass with open blocks on both sides, so when none is
            // found the mimic spawns at the default spot ahead of the player instead.
            spawn = windowSpawn != null ? windowSpawn : findDefaultSpawn(level, player, random);
        } else if (mode == SpecialMode.DOOR) {
            spawn = findCloseSpawn(level, player, random);
        } else {
            spawn = findDefaultSpawn(level, player, random);
        }

        MimicEntity mimic = ModEntities.MIMIC.get().m_20615_(level);
        // Returning here leaves the level untouched, because nothing has been added yet.
        if (mimic == null) return 0;

        // Adding 0.5 to x and z centres the mimic on the block, and the random float scaled by 360
        // gives a yaw from 0 to under 360 degrees.
        mimic.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, random.m_188501_() * 360f, 0f);

        // Use the skin of another player in this level if possible
        ServerPlayer skinPlayer = player;
        // Other players are matched by UUID, not by reference. With only the caller in the level,
        // or with no one else found, the caller's own skin is used.
        if (level.m_6907_().size() > 1) {
            ArrayList<ServerPlayer> others = new ArrayList<>();
            for (ServerPlayer p : level.m_6907_()) {
                if (!p.m_20148_().equals(player.m_20148_())) {
                    others.add(p);
                }
            }
            if (!others.isEmpty()) {
                skinPlayer = others.get(random.m_188503_(others.size()));
            }
        }

        boolean hasTorch = switch (torchMode) {
            case TORCH -> true;
            case NOTORCH -> false;
            // With a configured chance of 0.3, a roll of 0.2 gives a torch and a roll of 0.5 does
            // not.
            case RANDOM -> random.m_188500_() < CopycatConfig.TORCH_CHANCE.get();
        };

        // Target, skin and torch are set before the spawn call and before the entity is added to
        // the level.
        mimic.initForEncounter(player.m_20148_(), skinPlayer.m_20148_(), hasTorch);

        mimic.m_6518_(level, level.m_6436_(spawn), MobSpawnType.EVENT, null, null);
        // Both special modes force rush off, so the rush state below and the rush tag in the
        // message only ever apply in NORMAL mode.
        if (mode == SpecialMode.WINDOW) {
            mimic.enableWindowTest(CopycatConfig.WINDOW_HOLD_TICKS.get());
            rush = false;
        } else if (mode == SpecialMode.DOOR) {
            boolean ok = mimic.forceDoorHandle(player);
            rush = false;
            // A failed door handle only sends an error line; the mimic is still spawned and the
            // command still returns 1.
            if (!ok) {
                source.m_81352_(Component.m_237113_("No nearby door found for the door-check moment."));
            }
        }

        if (rush && mode == SpecialMode.NORMAL) {
            mimic.setState(MimicEntity.State.APPROACH);
        }

        // The entity joins the level only after every setting above is in place.
        level.m_7967_(mimic);
        // For example, a rush without a torch gives "Spawned mimic (rush) (no torch) at " followed
        // by the spot, and a window spawn with a torch gives "Spawned mimic (window) (torch) at "
        // followed by the spot.
        String msg = "Spawned mimic" + (mode != SpecialMode.NORMAL ? " (" + mode.name().toLowerCase() + ")" : "") +
                (rush ? " (rush)" : "") + (hasTorch ? " (torch)" : " (no torch)") + " at " + spawn;
        source.m_288197_(() -> Component.m_237113_(msg), false);
        // Returns 1 for a spawned mimic and 0 when no player or entity was available.
        return 1;
    }

    /**
     * Places the spot 18 blocks along the player's yaw, whatever the pitch, then shifts it
     * sideways by (r - 0.5) * 10, a range of -5 to under 5. For example, r = 0.8 gives 3 blocks.
     */
    private static BlockPos findDefaultSpawn(ServerLevel level, ServerPlayer player, RandomSource random) {
        Vec3 forward = Vec3.m_82498_(0, player.m_146908_());
        // Crossing the flat forward vector with straight up gives a horizontal vector at right
        // angles to it, and normalising makes it one block long, so the sideways shift is measured
        // in blocks.
        Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        Vec3 offset = forward.m_82490_(18.0).m_82549_(right.m_82490_((random.m_188501_() - 0.5) * 10.0));
        BlockPos pos = BlockPos.m_274446_(player.m_20182_().m_82549_(offset));
        // Only x and z from the shifted point are kept; y is replaced with the heightmap height
        // that ignores leaves, so the spot sits on the surface even if the player is far above or
        // below it.
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
        return new BlockPos(pos.m_123341_(), y, pos.m_123343_());
    }

    /**
     * Makes up to 20 tries on a ring around the player at a random angle and a distance of 8 to
     * under 14 blocks. For example, an angle of 0 and a distance of 10.4 round to x plus 10 and z
     * unchanged. A spot is kept when it and the block above pass m_46859_ and the block below
     * passes m_280296_.
     */
    private static BlockPos findCloseSpawn(ServerLevel level, ServerPlayer player, RandomSource random) {
        BlockPos center = player.m_20183_();
        for (int attempt = 0; attempt < 20; attempt++) {
            double angle = random.m_188500_() * Math.PI * 2.0;
            double dist = 8.0 + random.m_188500_() * 6.0;
            int x = center.m_123341_() + (int)Math.round(Math.cos(angle) * dist);
            int z = center.m_123343_() + (int)Math.round(Math.sin(angle) * dist);
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);
            if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_()) && level.m_8055_(pos.m_7495_()).m_280296_()) {
                return pos;
            }
        }
        // After 20 rejected tries, the default spot 18 blocks ahead is used, so a spot is always
        // returned.
        return findDefaultSpawn(level, player, random);
    }

    /**
     * Tries 80 random blocks up to 10 blocks away on x and z and from 2 below to 3 above the
     * player. It keeps only a block whose registry path contains "glass" and that has air on two
     * opposite horizontal sides. Returns null when no try passes, which summon treats as a request
     * for the default spot.
     */
    private static BlockPos findWindowTestSpawn(ServerLevel level, ServerPlayer player, RandomSource random) {
        BlockPos origin = player.m_20183_();
        int radius = 10;
        for (int attempt = 0; attempt < 80; attempt++) {
            // nextInt of 21 minus 10 gives an offset from -10 to 10; the dy line below gives -2 to
            // 3 from nextInt of 6 minus 2.
            int dx = random.m_188503_(radius * 2 + 1) - radius;
            int dz = random.m_188503_(radius * 2 + 1) - radius;
            int dy = random.m_188503_(6) - 2;
            BlockPos glassPos = origin.m_7918_(dx, dy, dz);
            BlockState state = level.m_8055_(glassPos);
            if (state.m_60795_()) continue;
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
            if (id == null) continue;
            String path = id.m_135815_();
            // The substring test accepts any block whose path contains "glass" anywhere in it, not
            // just one exact block.
            if (!path.contains("glass")) continue;

            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos a = glassPos.m_121945_(dir);
                BlockPos b = glassPos.m_121945_(dir.m_122424_());
                boolean aAir = level.m_8055_(a).m_60795_();
                boolean bAir = level.m_8055_(b).m_60795_();
                if (!aAir || !bAir) continue; // need hollow interior for 1-thick glass

                double da = a.m_123331_(origin);
                double db = b.m_123331_(origin);
                // The side nearer the player counts as inside and the other side as outside, where
                // the mimic will stand; on a tie, side a counts as inside.
                BlockPos inside = da <= db ? a : b;
                BlockPos outside = da <= db ? b : a;

                // The inside side must be within 36.0 and the outside side at least 16.0 by
                // m_123331_, so the window sits close to the player but the mimic does not.
                if (inside.m_123331_(origin) > 36.0) continue; // close
                if (outside.m_123331_(origin) < 16.0) continue; // not too close
                // The outside spot must stand on a block that passes m_280296_ and have a block
                // above it that passes m_46859_.
                if (!level.m_8055_(outside.m_7495_()).m_280296_()) continue;
                if (!level.m_46859_(outside.m_7494_())) continue;

                // Mostly skip brightly lit spots
                int brightness = level.m_46803_(outside);
                // Spots brighter than 11 are dropped on a roll under 0.75, so about one in four is
                // still kept. For example, at brightness 14 a roll of 0.9 keeps the spot and a
                // roll of 0.3 skips it.
                if (brightness > 11 && random.m_188501_() < 0.75f) {
                    continue;
                }

                // Returns on the first direction that passes; the remaining directions and
                // attempts are not checked.
                return outside;
            }
        }
        return null;
    }
}
