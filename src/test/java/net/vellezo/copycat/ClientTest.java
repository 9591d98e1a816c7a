/*
 * Starts a game, drives it through console lines and checks the client side of the mimic in the
 * printed log. It covers the whisper that follows a silence packet, the whisper when the silence
 * step is turned off, and which skin and name tag the renderer picks for a mimic.
 */
package net.vellezo.copycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.vellezo.copycat.entity.MimicEntity;
import net.vellezo.copycat.entity.ModEntities;

class ClientTest {
    @Test
    void theWhisperStopsAllSoundsThenPlaysBehindThePlayerTwoTicksLater() {
        // QUIET turns natural encounters off, so the only mimic is the one the command spawns.
        Game game = new Game(Game.QUIET, "Dev");
        game.run("time set 14000", "execute as Dev run copycat true", "tp Dev 0 64 0 0 90");
        int received = -1;
        int played = -1;
        String whisper = "";
        // Steps one tick at a time so that the tick of the packet and the tick of the sound can be
        // compared.
        for (int tick = 0; tick < 60; tick++) {
            String out = game.run("tick step 1");
            if (out.contains("[net] SilenceWhisperPacket to Dev")) {
                assertTrue(out.indexOf("[net]") < out.indexOf("[client] all sounds stopped"), out);
                received = tick;
            }
            if (out.contains("[client] sound copycat:mimic_whisper")) {
                assertEquals(-1, played, "plays once");
                played = tick;
                whisper = out;
            }
        }
        // The sound must come exactly two ticks after the packet: a packet at tick 10 means the
        // sound at tick 12. If neither shows up, 1 is compared with -1 and the test fails.
        assertEquals(received + 2, played);
        Matcher at = Pattern.compile("mimic_whisper at (\\S+) (\\S+) (\\S+)").matcher(whisper);
        assertTrue(at.find());
        // After the tp, Dev stands at the origin with yaw 0 and faces +z, so behind means negative
        // z. The text must read 65.40 and -2.50 exactly, so a change in the printed precision also
        // fails here.
        assertTrue(Math.abs(Double.parseDouble(at.group(1))) <= 1.5 && at.group(2).equals("65.40") && at.group(3).equals("-2.50"), whisper);
    }

    @Test
    void withoutTheSilenceDropTheWhisperStillPlays() {
        Game game = new Game(Game.QUIET + "silenceDropEnabled = false\n", "Dev");
        String rush = game.run("time set 14000", "execute as Dev run copycat true", "tick step 60");
        assertTrue(rush.contains("[client] sound copycat:mimic_whisper") && !rush.contains("all sounds stopped"), rush);
    }

    @Test
    void theRendererDrawsTheSkinPlayerElseTheTargetElseADefaultSkin() {
        Game game = new Game(Game.QUIET, "Dev", "Alex");
        assertTrue(game.run("time set 14000", "execute as Dev run copycat summon")
                .contains("[render] copycat:mimic 'Alex' skin minecraft:skins/alex name tag shown"));
        UUID dev = game.level().m_6907_().get(0).m_20148_();
        assertTrue(appear(game, dev).contains("skin minecraft:skins/dev name tag shown"));
        // A made-up target UUID is expected to give the built-in alex.png texture. With no target
        // at all, the next line expects steve.png and a hidden name tag.
        assertTrue(appear(game, new UUID(0, 1)).contains("skin minecraft:textures/entity/alex.png"));
        assertTrue(appear(game, null).contains("'copycat:mimic' skin minecraft:textures/entity/steve.png name tag hidden"));
    }

    /** A mimic haunting target, with no skin player, appears to the client. */
    static String appear(Game game, UUID target) {
        MimicEntity mimic = ModEntities.MIMIC.get().m_20615_(game.level());
        // A null target skips initForEncounter altogether, and the null second argument leaves the
        // mimic without a skin player.
        if (target != null) mimic.initForEncounter(target, null);
        // The mimic is added inside capture, so the [render] line printed when it appears is what
        // this returns.
        return Game.capture(() -> game.level().m_7967_(mimic));
    }
}
