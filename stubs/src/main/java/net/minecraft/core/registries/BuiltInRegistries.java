// Stand-in for Minecraft 1.20.1's BuiltInRegistries: the blocks and items of the stand-in world.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = Blocks.REGISTRY;
    public static final Registry<Item> ITEM = Items.REGISTRY;
}
