/*
 * Hooks the mimic into the client. On the mod bus it binds ModEntities.MIMIC to MimicRenderer so
 * that the type can be drawn, and on the game bus it advances ClientEffects once per client tick.
 */
package net.vellezo.copycat.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.vellezo.copycat.entity.ModEntities;

@Mod.EventBusSubscriber(modid = "copycat", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.MIMIC.get(), MimicRenderer::new);
    }

    /**
     * The queued whisper advances once per client tick, in the END phase, on the game bus.
     */
    @Mod.EventBusSubscriber(modid = "copycat", value = Dist.CLIENT)
    public static class GameBus {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Only the END phase counts, so a tick that posts both phases still advances the
            // effects once.
            if (event.phase == TickEvent.Phase.END) ClientEffects.clientTick();
        }
    }
}
