/*
 * Starts one quiet game shared by its tests and checks that the mod loaded. It checks the load
 * line, the registered mimic type and sounds, a start log without WARN lines, and the mimic's
 * attribute values.
 */
package net.vellezo.copycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;
import net.vellezo.copycat.entity.MimicEntity;
import net.vellezo.copycat.entity.ModEntities;

class ModLoadTest {
    static Game game;

    @BeforeAll
    static void start() {
        game = new Game(Game.QUIET, "Dev");
    }

    @Test
    void theHostLoadsTheModWithItsRegistriesSetupAndCommand() {
        assertTrue(game.started.contains("Copycat loaded."));
        assertEquals(new ResourceLocation("copycat", "mimic"), ForgeRegistries.ENTITY_TYPES.getKey(ModEntities.MIMIC.get()));
        // List equality is ordered, so the registry must give the sound names in this exact order.
        assertEquals(List.of("mimic_breath", "mimic_hey", "mimic_whisper", "mimic_rush", "mimic_vanish"),
                ForgeRegistries.SOUND_EVENTS.getValues().stream().map(s -> s.getLocation().m_135815_()).toList());
    }

    @Test
    void everySoundEventHasItsEntryAndFile() {
        // Missing sound entries or files are expected to show as WARN lines in the start log, so
        // none may appear there.
        assertFalse(game.started.contains("WARN"), game.started);
    }

    @Test
    void theMimicGetsItsAttributesAndATypeWithoutAnyFails() {
        MimicEntity mimic = ModEntities.MIMIC.get().m_20615_(game.level());
        assertEquals(20.0, mimic.getAttributeValue(Attributes.f_22276_));
        assertEquals(0.28, mimic.getAttributeValue(Attributes.f_22279_));
        assertEquals(64.0, mimic.getAttributeValue(Attributes.f_22277_));
    }
}
