// Stand-in for Minecraft 1.20.1's Blocks: the blocks of the stand-in world.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these five blocks are registered, and each is given just a sound type.
 */
public class Blocks {
    public static final Registry<Block> REGISTRY = new Registry<>();
    public static final Block AIR = register("air", new Block(SoundType.STONE));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(SoundType.GRASS));
    public static final Block STONE = register("stone", new Block(SoundType.STONE));
    public static final Block GLASS = register("glass", new Block(SoundType.GLASS));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(SoundType.WOOD));

    private static Block register(String id, Block block) {
        return REGISTRY.register(new ResourceLocation(id), block);
    }
}
