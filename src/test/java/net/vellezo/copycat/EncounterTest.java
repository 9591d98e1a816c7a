/*
 * Checks natural encounters with rollChance 1.0, so every roll succeeds. By day and at 13500
 * nothing spawns; at 14000 each of two players gets a mimic 34 to 71 blocks from the origin, named
 * Ann and Bob between them. Nothing spawns when the mod is off, when maxPerNight is 0, when the
 * player is dead or during the cooldown.
 */
package net.vellezo.copycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class EncounterTest {
    static final String ALWAYS = "rollChance = 1.0\n";

    static int spawns(Game game, long time) {
        // Sets the time, runs five ticks and counts the "[entity] added" lines.
        return Game.count(game.run("time set " + time, "tick step 5"), "[entity] added");
    }

    @Test
    void atNightPastTheGraceEachPlayerMeetsAMimicFarAwayWearingAnother() {
        Game game = new Game(ALWAYS, "Ann", "Bob");
        assertEquals(0, spawns(game, 1000));
        assertEquals(0, spawns(game, 13500));
        String night = game.run("time set 14000", "tick step 5");
        Matcher added = Pattern.compile("added copycat:mimic '(\\w+)' at (\\S+) 64.00 (\\S+)").matcher(night);
        List<String> names = added.results().map(m -> m.group(1)).sorted().toList();
        assertEquals(List.of("Ann", "Bob"), names);
        added.reset().results().forEach(m -> {
            double distance = Math.hypot(Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)));
            assertTrue(distance > 34 && distance < 71, night);
        });
    }

    @Test
    void theSwitchMaxPerNightCooldownAndADeadPlayerHold() {
        assertEquals(0, spawns(new Game(ALWAYS + "enabled = false\n", "Cid"), 14000));
        assertEquals(0, spawns(new Game(ALWAYS + "maxPerNight = 0\n", "Dee"), 14000));
        Game dead = new Game(ALWAYS, "Fay");
        dead.run("damage Fay 20");
        assertEquals(0, spawns(dead, 14000));
        Game cooldown = new Game(ALWAYS + "cooldownDays = 2\n", "Eve");
        assertEquals(1, spawns(cooldown, 14000));
        // 38000 is one day (24000 ticks) after 14000 and falls inside the two-day cooldown; 62000
        // is two days after and spawns again.
        assertEquals(0, spawns(cooldown, 38000));
        assertEquals(1, spawns(cooldown, 62000));
    }
}
