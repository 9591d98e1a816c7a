// Stand-in for Minecraft 1.20.1's SoundManager: checks the sound resources at start and can stop
// every sound; the stand-in has no speakers.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(SoundManager.class);

    public void m_120405_() {
        System.out.println("[client] all sounds stopped");
    }

    /**
     * Reads each registered sound event's entry in its namespace's sounds.json and warns, as the
     * game does, about an event with no entry or an entry whose file is missing.
     */
    public void reload() {
        ClassLoader resources = SoundManager.class.getClassLoader();
        for (SoundEvent event : ForgeRegistries.SOUND_EVENTS.getValues()) {
            ResourceLocation id = event.getLocation();
            JsonElement entry = null;
            try (InputStream json = resources.getResourceAsStream("assets/" + id.getNamespace() + "/sounds.json")) {
                if (json != null) entry = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject().get(id.m_135815_());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (entry == null) {
                LOGGER.warn("Missing sound for event: {}", id);
                continue;
            }
            for (JsonElement sound : entry.getAsJsonObject().getAsJsonArray("sounds")) {
                ResourceLocation file = new ResourceLocation(sound.isJsonObject() ? ((JsonObject) sound).get("name").getAsString() : sound.getAsString());
                if (resources.getResource("assets/" + file.getNamespace() + "/sounds/" + file.m_135815_() + ".ogg") == null) {
                    LOGGER.warn("File {} does not exist, cannot add it to event {}", file, id);
                }
            }
        }
    }
}
