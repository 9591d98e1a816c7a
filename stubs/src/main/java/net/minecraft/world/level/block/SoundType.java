// Stand-in for Minecraft 1.20.1's SoundType: a block's sound volume, pitch and step sound.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    public static final SoundType GRASS = new SoundType(1.0F, 1.0F, "block.grass.step");
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, "block.stone.step");
    public static final SoundType GLASS = new SoundType(1.0F, 1.0F, "block.glass.step");
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, "block.wood.step");

    private final float volume;
    private final float pitch;
    private final SoundEvent stepSound;

    /**
     * Only the step sound is kept. The game's sound type also holds break, place, hit and fall
     * sounds.
     */
    public SoundType(float volume, float pitch, String stepSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.stepSound = SoundEvents.of(stepSound);
    }

    public float m_56773_() {
        return volume;
    }

    public float m_56774_() {
        return pitch;
    }

    public SoundEvent m_56776_() {
        return stepSound;
    }
}
