// Stand-in for Minecraft 1.20.1's DoorBlock: two halves that open together; every door is in the doors tag.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<Boolean> f_52727_ = new Property<>("open");
    public static final Property<DoubleBlockHalf> f_52730_ = new Property<>("half");

    public DoorBlock(SoundType soundType) {
        super(soundType);
        BlockTags.f_13103_.values().add(this);
    }

    @Override
    public BlockState defaultBlockState() {
        return super.defaultBlockState().m_61124_(f_52730_, DoubleBlockHalf.LOWER).m_61124_(f_52727_, false);
    }

    /** Placing the lower half puts the upper half above it. */
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state) {
        level.m_7731_(pos.m_7494_(), state.m_61124_(f_52730_, DoubleBlockHalf.UPPER), 3);
    }
}
