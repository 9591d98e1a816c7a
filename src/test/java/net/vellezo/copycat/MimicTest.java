/*
 * Tests the mimic's behaviour in a running game through console lines and the printed log. It
 * covers vanishing when stared at, the choice at timeout between rushing and fading, keeping its
 * distance, leaving by day or when the target dies, copying gear, the rush and whisper, the window
 * and door moments, saving and loading, and footsteps. Most tests summon at time 14000, then step
 * ticks and search the output.
 */
package net.vellezo.copycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.vellezo.copycat.entity.MimicEntity;

class MimicTest {
    /** No natural encounters, and no timeout unless a test sets one. */
    static final String WATCH = Game.QUIET + "observeMinTicks = 6000\nobserveMaxTicks = 6000\n";

    static Game night(String config, String... players) {
        Game game = new Game(config, players);
        game.run("time set 14000");
        return game;
    }

    @Test
    void whileWatchingItVanishesWhenStaredAt() {
        Game game = night(WATCH, "Dev");
        game.run("execute as Dev run copycat summon", "tp Dev 0 64 0 180 0");
        assertFalse(game.run("tick step 100").contains("removed"), "not while looked away from");
        MimicEntity mimic = game.mimic();
        // dy aims at a point 1.35 above the mimic's reported height, measured from 65.62, which is
        // 1.62 above Dev's feet at 64.
        double dx = mimic.m_20185_(), dy = mimic.m_20186_() + 1.35 - 65.62, dz = mimic.m_20189_();
        // Minecraft's yaw is 0 toward +z and grows toward -x, hence atan2(-dx, dz); its pitch is
        // positive when looking down, hence the minus. A mimic straight ahead on +z gives yaw 0.
        double yaw = Math.toDegrees(Math.atan2(-dx, dz)), pitch = -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz)));
        String stared = game.run("tp Dev 0 64 0 " + yaw + " " + pitch, "tick step 100");
        assertTrue(stared.contains("copycat:mimic_vanish") && stared.contains("[entity] removed"), stared);
    }

    @Test
    void atTimeoutItRushesOrVanishesByTheRushChance() {
        // Setting both observe bounds to 20 makes the watch last exactly 20 ticks; each game
        // appends its own rush chance.
        String timeout = Game.QUIET + "observeMinTicks = 20\nobserveMaxTicks = 20\nrushChance = ";
        Game rush = night(timeout + "1.0\n", "Dev");
        rush.run("execute as Dev run copycat summon");
        String rushed = rush.run("tick step 100");
        assertTrue(rushed.contains("copycat:mimic_rush") && rushed.contains("[hurt] Dev"), rushed);
        Game fade = night(timeout + "0.0\n", "Dev");
        fade.run("execute as Dev run copycat summon");
        // At 19 ticks the mimic is still there. The next two ticks pass the 20-tick timeout, where
        // chance 0.0 makes it fade instead of rushing.
        assertFalse(fade.run("tick step 19").contains("removed"));
        String faded = fade.run("tick step 2");
        assertTrue(faded.contains("[entity] removed") && !faded.contains("rush"), faded);
    }

    @Test
    void itKeepsItsDistanceBandAndLeavesAtDayOrWithItsTarget() {
        Game game = night(WATCH, "Dev");
        // With Dev 12 blocks out along +z, the mimic is expected to move out beyond z=22 within 20
        // ticks.
        game.run("execute as Dev run copycat summon", "tp Dev 0 64 12 180 0", "tick step 20");
        MimicEntity mimic = game.mimic();
        assertTrue(mimic.m_20189_() > 22, "moves away when near");
        double far = mimic.m_20189_();
        game.run("tp Dev 0 64 -100 180 0", "tick step 20");
        // At z=-100 Dev is more than 120 blocks away, so the mimic must close in by over 3 blocks
        // in 20 ticks.
        assertTrue(mimic.m_20189_() < far - 3, "walks toward a player over 90 blocks away");
        String day = game.run("time set 1000", "tick step 1");
        assertTrue(day.contains("copycat:mimic_vanish") && day.contains("[entity] removed"), day);
        // A new mimic whose target takes 20 damage must go on the next tick without vanish
        // particles.
        game.run("time set 14000", "execute as Dev run copycat summon", "damage Dev 20");
        String gone = game.run("tick step 1");
        assertTrue(gone.contains("[entity] removed") && !gone.contains("[particles]"), gone);
    }

    @Test
    void itCopiesTheSkinPlayersNameAndGearAndAnyHitMakesItVanish() {
        Game game = night(WATCH, "Dev", "Alex");
        game.run("item replace entity Alex armor.head with iron_helmet", "item replace entity Alex weapon.mainhand with iron_sword",
                "item replace entity Alex weapon.offhand with shield");
        String torch = game.run("execute as Dev run copycat summon torch");
        // Gear is copied slot by slot from Alex, except that the torch option puts a torch in the
        // offhand in place of Alex's shield.
        assertTrue(torch.contains("'Alex' at") && torch.contains("mainhand=minecraft:iron_sword offhand=minecraft:torch head=minecraft:iron_helmet"), torch);
        assertTrue(game.run("execute as Dev run copycat summon notorch").contains("offhand=minecraft:shield"));
        // The damage hits both mimics summoned above; both must be removed and no [hurt] line may
        // appear.
        String hit = game.run("damage copycat:mimic 3");
        assertEquals(2, Game.count(hit, "[entity] removed"));
        assertFalse(hit.contains("[hurt]"));
    }

    @Test
    void aRushWhispersOnceThenVanishesNextToTheTargetOrGivesUp() {
        Game game = night(Game.QUIET, "Dev");
        String rush = game.run("execute as Dev run copycat true", "tick step 100");
        assertEquals(1, Game.count(rush, "[net] SilenceWhisperPacket to Dev"));
        int hurt = rush.indexOf("[hurt] Dev took 5.0 (health 15.0)");
        // The order required is: packet, then 5 damage to Dev (20 down to 15), then the vanish
        // sound, the hey sound and the removal. A missing line gives -1 and fails the comparison.
        assertTrue(rush.indexOf("[net]") < hurt && hurt < rush.indexOf("copycat:mimic_vanish")
                && hurt < rush.indexOf("copycat:mimic_hey") && hurt < rush.indexOf("[entity] removed"), rush);
        game.run("execute as Dev run copycat true", "tp Dev 0 64 400");
        // With Dev 400 blocks away, the rush lasts 160 ticks without removal and gives up within
        // two more.
        assertFalse(game.run("tick step 160").contains("removed"));
        String gaveUp = game.run("tick step 2");
        assertTrue(gaveUp.contains("[entity] removed") && !gaveUp.contains("[hurt]"), gaveUp);
    }

    @Test
    void theWindowTestHoldsBehindTheGlassThenBacksAwayAndVanishes() {
        Game game = night(Game.QUIET, "Dev");
        for (int x = -10; x <= 10; x++) game.run("setblock " + x + " 64 4 glass");
        double[] at = null;
        // Summons until one lands at z=5.5, just past the glass row at z=4, with at most 40 tries.
        // The 141 ticks between tries is one more than the 140 that a window moment below takes
        // from spawn to removal.
        for (int tries = 0; at == null || at[2] != 5.5; tries++) {
            assertTrue(tries < 40);
            if (at != null) game.run("tick step 141");
            at = Game.added(game.run("execute as Dev run copycat summon window"));
        }
        game.run("tick step 80");
        assertEquals(5.5, game.mimic().m_20189_(), "holds still");
        assertFalse(game.run("tick step 59").contains("removed"));
        // By tick 139 after the summon it has backed away past z=10, and it is removed at tick
        // 140.
        assertTrue(game.mimic().m_20189_() > 10, "backs away");
        assertTrue(game.run("tick step 1").contains("[entity] removed"));
    }

    @Test
    void theDoorMomentOpensAndClosesBothHalvesThenVanishes() {
        Game game = night(WATCH, "Dev");
        game.run("setblock 3 64 5 oak_door");
        String moment = game.run("execute as Dev run copycat summon door", "tick step 200");
        String open = "minecraft:oak_door[half=%s,open=%s]";
        // Each index must be found and must come before the next: the lower half opens, then the
        // upper half, then the open sound, then lower and upper close, then the close sound, then
        // the removal.
        int[] order = {moment.indexOf("3 64 5 " + open.formatted("lower", true)), moment.indexOf("3 65 5 " + open.formatted("upper", true)),
                moment.indexOf("block.wooden_door.open"), moment.indexOf("3 64 5 " + open.formatted("lower", false)),
                moment.indexOf("3 65 5 " + open.formatted("upper", false)), moment.indexOf("block.wooden_door.close"), moment.indexOf("[entity] removed")};
        for (int i = 1; i < order.length; i++) assertTrue(order[i - 1] >= 0 && order[i - 1] < order[i], moment);
        game.run("setblock 3 64 5 air", "setblock 3 65 5 air");
        String none = game.run("execute as Dev run copycat summon door");
        // Without a door, the command warns in chat but still spawns the mimic.
        assertTrue(none.contains("[chat] Dev: No nearby door found for the door-check moment.") && none.contains("Spawned mimic (door)"), none);
        Game roofed = night(Game.QUIET + "observeMinTicks = 20\nobserveMaxTicks = 20\nrushChance = 0.0\n", "Dev");
        // Stone at y=66 over x 1 to 5 and z 3 to 7 roofs the door. The mimic must then outlast 600
        // ticks and be removed within three more.
        for (int x = 1; x <= 5; x++) for (int z = 3; z <= 7; z++) roofed.run("setblock " + x + " 66 " + z + " stone");
        roofed.run("setblock 3 64 5 oak_door", "execute as Dev run copycat summon door");
        assertFalse(roofed.run("tick step 600").contains("removed"), "a door under a roof is out of reach");
        assertTrue(roofed.run("tick step 3").contains("[entity] removed"));
    }

    @Test
    void savedWithTheWorldItComesBackAtTheNextStartWithTargetSkinStateTimersAndTorch() {
        Game game = night(WATCH, "Dev", "Alex");
        game.run("execute as Dev run copycat true torch", "tick step 3", "save-all");
        // A second Game on the same folder reloads the world stored by save-all, with only Dev
        // joining.
        Game again = new Game(game.dir, "Dev");
        MimicEntity saved = game.mimic(), loaded = again.mimic();
        assertEquals(saved.getTargetPlayerUUID(), loaded.getTargetPlayerUUID());
        assertEquals(saved.getSkinPlayerUUID(), loaded.getSkinPlayerUUID());
        assertEquals(MimicEntity.State.APPROACH, loaded.getState());
        assertTrue(loaded.hasTorch() && again.started.contains("offhand=minecraft:torch"), again.started);
        // Saving both mimics to fresh tags and comparing the text checks that the loaded mimic
        // writes exactly the same data.
        assertEquals(saved.save(new CompoundTag()).toString(), loaded.save(new CompoundTag()).toString());
        assertTrue(again.run("time set 14000", "tick step 100").contains("[hurt] Dev"));
    }

    @Test
    void footstepsSoundByStateSilentWhileWatchingByDefault() {
        Game game = night(WATCH, "Dev");
        String watching = game.run("execute as Dev run copycat summon", "tp Dev 0 64 12 180 0", "tick step 20");
        // At the default observe volume there are no steps while watching; once the mimic rushes,
        // grass steps are heard.
        assertFalse(watching.contains("step"), watching);
        assertTrue(game.run("execute as Dev run copycat true", "tick step 20").contains("block.grass.step at"));
        Game loud = night(WATCH + "stepVolumeObserve = 1.0\n", "Dev");
        assertTrue(loud.run("execute as Dev run copycat summon", "tp Dev 0 64 12 180 0", "tick step 20").contains("step at"));
    }
}
