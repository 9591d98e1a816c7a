// Stand-in for Minecraft 1.20.1's BlockTags: the doors tag; every DoorBlock joins it.
package net.minecraft.tags;

import java.util.HashSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13103_ = new TagKey<>(new ResourceLocation("doors"), new HashSet<>());
}
