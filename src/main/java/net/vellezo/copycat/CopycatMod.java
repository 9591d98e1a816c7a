/*
 * Serves as the mod's entry point, which Forge constructs at load time. It attaches the entity and
 * sound registers to the mod bus and registers the common config. It also schedules network setup
 * for the common setup phase. On the game event bus it registers the encounter manager instance
 * and adds a listener that adds the mod's commands.
 */
package net.vellezo.copycat;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.vellezo.copycat.command.CopycatCommands;
import net.vellezo.copycat.entity.ModEntities;
import net.vellezo.copycat.network.ModNetworking;
import net.vellezo.copycat.sound.ModSounds;
import net.vellezo.copycat.world.NightEncounterManager;

import org.slf4j.Logger;

@Mod(CopycatMod.MODID)
public class CopycatMod {
    public static final String MODID = "copycat";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CopycatMod(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();

        // Registers have to be attached to the mod bus here in the constructor, before registry
        // events fire. If they are attached later, their entries are never registered.
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);

        context.registerConfig(ModConfig.Type.COMMON, CopycatConfig.SPEC);

        modBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(NightEncounterManager.INSTANCE);
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Networking is registered during common setup, which runs after every constructor, rather
        // than during construction.
        ModNetworking.register();
        LOGGER.info("Copycat loaded.");
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        CopycatCommands.register(event.getDispatcher());
    }
}
