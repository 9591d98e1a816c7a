// Stand-in for Forge 47's FMLCommonSetupEvent: posted on the mod bus after registries and configs.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
