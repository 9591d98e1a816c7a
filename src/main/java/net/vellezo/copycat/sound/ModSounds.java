/*
 * Declares a deferred register for sound events in the copycat namespace, together with five
 * entries that each come from register(id) as copycat:<id>. The entries resolve only after SOUNDS
 * has been registered with the mod event bus, so calling get() on them before that point fails.
 */
package net.vellezo.copycat.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "copycat");

    public static final RegistryObject<SoundEvent> MIMIC_BREATH = register("mimic_breath");
    public static final RegistryObject<SoundEvent> MIMIC_HEY = register("mimic_hey");

    public static final RegistryObject<SoundEvent> MIMIC_WHISPER = register("mimic_whisper");
    public static final RegistryObject<SoundEvent> MIMIC_RUSH = register("mimic_rush");
    public static final RegistryObject<SoundEvent> MIMIC_VANISH = register("mimic_vanish");

    private static RegistryObject<SoundEvent> register(String id) {
        // The same id string serves both as the registry name and as the path of the
        // ResourceLocation given to SoundEvent.m_262824_.
        return SOUNDS.register(id, () -> SoundEvent.m_262824_(new ResourceLocation("copycat", id)));
    }
}
