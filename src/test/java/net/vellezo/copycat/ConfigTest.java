/*
 * Starts games with no config file and with edited values. It checks the written
 * copycat-common.toml, the values CopycatConfig reads back and their effect in play.
 */
package net.vellezo.copycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void aMissingFileIsWrittenWithEveryKeyItsCommentAndDefault() throws IOException {
        Game game = new Game((String) null, "Dev");
        String file = Files.readString(game.dir.resolve("config/copycat-common.toml"));
        int keys = CopycatConfig.SPEC.getValues().size();
        // Each key line is a tab, a word, " = " and a value, and each key has one "#" comment, so
        // both counts must equal the number of spec values.
        assertEquals(keys, file.lines().filter(line -> line.matches("\t\\w+ = .+")).count());
        assertEquals(keys, Game.count(file, "#"));
        assertTrue(file.contains("#Chance per roll to start an encounter (0.0 - 1.0)\n\trollChance = 0.08"));
        assertEquals(0.08, CopycatConfig.ROLL_CHANCE.get());
    }

    @Test
    void valuesFromTheFileTakeEffectAndOutOfRangeOnesAreCorrectedWithAWarning() throws IOException {
        Game game = new Game(Game.QUIET + "vanishDamage = 7.5\nmaxPerNight = 9\n", "Dev");
        assertTrue(game.started.contains("WARN") && game.started.contains("mimic.maxPerNight"), game.started);
        // The out-of-range 9 comes back as 5, both in memory and in the rewritten file.
        assertEquals(5, CopycatConfig.MAX_PER_NIGHT.get());
        assertTrue(Files.readString(game.dir.resolve("config/copycat-common.toml")).contains("maxPerNight = 5"));
        assertTrue(game.run("time set 14000", "execute as Dev run copycat true", "tick step 100").contains("[hurt] Dev took 7.5"));
    }
}
