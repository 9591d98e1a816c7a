// Stand-in for Minecraft 1.20.1's Block: its sound type and default state.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final SoundType soundType;

    public Block(SoundType soundType) {
        this.soundType = soundType;
    }

    public SoundType getSoundType() {
        return soundType;
    }

    public BlockState defaultBlockState() {
        return new BlockState(this, Map.of());
    }

    /** Called once the block is placed at pos. */
    public void setPlacedBy(Level level, BlockPos pos, BlockState state) {
    }

    @Override
    public String toString() {
        return String.valueOf(Blocks.REGISTRY.getKey(this));
    }
}
