/*
 * Checks the copycat command from the console against one shared night-time game. It covers the
 * chat reply and spawn spot for each option word, the state the mimic starts in, and the refusals
 * for a non-operator, the bare console and an unknown word.
 */
package net.vellezo.copycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.vellezo.copycat.entity.MimicEntity;

class CommandTest {
    static Game game;

    @BeforeAll
    static void start() {
        // All tests share this game, so mimics from one test are still in the level during the
        // next.
        game = new Game(Game.QUIET, "Dev", "Alex");
        game.run("time set 14000");
    }

    @Test
    void summonReportsTheSpotAndHonoursTorchAndRush() {
        String torch = game.run("execute as Dev run copycat summon torch");
        assertTrue(torch.matches("(?s).*\\[chat] Dev: Spawned mimic \\(torch\\) at BlockPos\\{x=-?\\d+, y=64, z=\\d+}.*"), torch);
        assertTrue(torch.contains("offhand=minecraft:torch"));
        String plain = game.run("execute as Dev run copycat false notorch");
        assertTrue(plain.contains("Spawned mimic (no torch) at") && !plain.contains("offhand="), plain);
        // A plain false starts the mimic in OBSERVE and true starts it in APPROACH, while window
        // sets a true summon back to OBSERVE.
        assertEquals(MimicEntity.State.OBSERVE, game.mimic().getState());
        assertTrue(game.run("execute as Dev run copycat true torch").contains("Spawned mimic (rush) (torch) at"));
        assertEquals(MimicEntity.State.APPROACH, game.mimic().getState());
        assertTrue(game.run("execute as Dev run copycat true notorch window").contains("Spawned mimic (window) (no torch) at"));
        assertEquals(MimicEntity.State.OBSERVE, game.mimic().getState());
        game.run("tp Dev 0 64 0 0 90");
        assertTrue(game.run("execute as Dev run copycat summon").contains(", z=18}"), "18 blocks ahead looking down");
    }

    @Test
    void nonOperatorsAreRefusedAndTheConsoleSpawnsNothing() {
        assertEquals("[chat] Alex: Unknown or incomplete command\n", game.run("execute as Alex run copycat summon"));
        int mimics = game.level().getEntities().size();
        // Run without "execute as", the command prints nothing and the level's entity count stays
        // the same.
        assertEquals("", game.run("copycat summon torch"));
        assertEquals(mimics, game.level().getEntities().size());
        assertEquals("[chat] Dev: Unknown or incomplete command\n", game.run("execute as Dev run copycat maybe"));
    }
}
