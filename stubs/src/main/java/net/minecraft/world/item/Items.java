// Stand-in for Minecraft 1.20.1's Items: the torch and a few items to equip from the console.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Registry<Item> REGISTRY = new Registry<>();
    public static final Item f_42000_ = REGISTRY.register(new ResourceLocation("torch"), new Item());

    static {
        for (String id : List.of("iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots", "iron_sword", "shield")) {
            REGISTRY.register(new ResourceLocation(id), new Item());
        }
    }
}
